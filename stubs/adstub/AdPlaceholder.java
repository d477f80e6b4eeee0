/*
 * Part of the ad SDK stand-ins (TopOn and the maker's AdCommonUtils; ad services are not rebuilt):
 * the placeholder ad they show, a solid block with the word AD, in a container or over the
 * activity. A test's own call may set noFill so that every ad request reports no fill.
 */
package adstub;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdPlaceholder {
    public static boolean noFill;

    public static View show(Activity activity, ViewGroup container, View.OnClickListener onTap) {
        TextView ad = new TextView(activity);
        ad.setText("AD");
        ad.setTextSize(48);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(0xE6, 0x7E, 0x22));
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(onTap);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (container != null) {
            container.addView(ad, params);
        } else {
            activity.addContentView(ad, params);
        }
        return ad;
    }

    public static void remove(View ad) {
        if (ad.getParent() != null) {
            ((ViewGroup) ad.getParent()).removeView(ad);
        }
    }
}
