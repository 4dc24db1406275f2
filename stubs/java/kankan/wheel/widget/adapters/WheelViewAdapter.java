package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for android-wheel's adapter type (see kankan.wheel.widget.WheelView). */
public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}
