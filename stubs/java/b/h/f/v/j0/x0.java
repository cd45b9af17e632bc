// Shortened name of Firestore's UserData.Source.
package b.h.f.v.j0;

public enum x0 {
    Update
}
