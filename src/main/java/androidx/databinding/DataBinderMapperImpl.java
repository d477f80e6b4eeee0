/*
 * Maps a layout resource id to a new binding object for the inflated view, with one fixed check
 * per layout. DataBindingUtil calls getDataBinder with the id it inflated, and each binding
 * constructor then finds its views in the given root. The array form, the tag lookup and the
 * id-to-name conversion return null or 0 for every input.
 */
package androidx.databinding;

import android.view.View;

import com.zaltevio.senbook.R;
import com.zaltevio.senbook.databinding.ActivityListVideoBinding;
import com.zaltevio.senbook.databinding.ActivityMainBinding;
import com.zaltevio.senbook.databinding.ActivityOneNoteListBinding;
import com.zaltevio.senbook.databinding.ActivityVipBinding;
import com.zaltevio.senbook.databinding.FragmentFindBinding;
import com.zaltevio.senbook.databinding.FragmentHomeBinding;
import com.zaltevio.senbook.databinding.FragmentMyBinding;

/**
 * Loaded by name from DataBindingUtil; the Android Gradle plugin would generate it. Returns the
 * binding of each layout the app binds.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The first matching id wins, and an id outside these seven layouts falls through to null.
        if (layoutId == R.layout.activity_main) return new ActivityMainBinding(component, view);
        if (layoutId == R.layout.activity_list_video) return new ActivityListVideoBinding(component, view);
        if (layoutId == R.layout.activity_one_note_list) return new ActivityOneNoteListBinding(component, view);
        if (layoutId == R.layout.activity_vip) return new ActivityVipBinding(component, view);
        if (layoutId == R.layout.fragment_home) return new FragmentHomeBinding(component, view);
        if (layoutId == R.layout.fragment_find) return new FragmentFindBinding(component, view);
        if (layoutId == R.layout.fragment_my) return new FragmentMyBinding(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
