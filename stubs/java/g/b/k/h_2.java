// Shortened name of androidx.appcompat.app.AppCompatActivity.
package g.b.k;

import androidx.appcompat.app.AppCompatActivity;

public class h_2 extends AppCompatActivity {
}
