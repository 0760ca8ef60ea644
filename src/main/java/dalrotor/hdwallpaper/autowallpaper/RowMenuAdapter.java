/*
 * Supplies RowMenu entries to a list view. A row view is inflated only when no recycled view is
 * given. getView rewrites the title, info, checkbox visibility and check state on every call, so a
 * reused view never keeps another row's values.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import dalrotor.hdwallpaper.autowallpaper.model.RowMenu;

/**
 * The option rows of the wallpaper settings: title, info and, for toggles, a checkbox.
 */
public class RowMenuAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<RowMenu> rows;

    public RowMenuAdapter(Context context, ArrayList<RowMenu> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_menu, parent, false);
        }
        RowMenu row = rows.get(position);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(row.title);
        ((TextView) view.findViewById(R.id.tvInfo)).setText(row.info);
        CheckBox cb = view.findViewById(R.id.cb);
        cb.setVisibility(row.hasCheckbox ? View.VISIBLE : View.GONE);
        // Set even when the checkbox is hidden, so a reused view does not keep an earlier row's
        // check.
        cb.setChecked(row.isChecked);
        return view;
    }
}
