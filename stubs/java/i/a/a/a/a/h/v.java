// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup: hands on to it.
package i.a.a.a.a.h;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

public class v extends s {
    public v(List<s> filters) {
        super(new GPUImageFilterGroup(unwrap(filters)));
    }

    private static List<GPUImageFilter> unwrap(List<s> filters) {
        List<GPUImageFilter> list = new ArrayList<>();
        for (s f : filters)
            list.add(f.filter);
        return list;
    }
}
