/*
 * Lays out each group of an expandable list as a grid, where every child row holds up to columns
 * item views supplied by the subclass through getItemView and getItemCount. getChildrenCount turns
 * an item count into a row count. getChildView builds or reuses a vertical container of top
 * divider, horizontal row and bottom divider. It then fills the row with alternating dividers and
 * item cells and pads a short last row with placeholders. Reused parts are cached in view tags,
 * and placeholders are shared across rows through recycledViews.
 */
package com.tencent.pad.qq.apps.qqmarket.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;

import com.tencent.pad.qq.R;

import java.util.ArrayList;

public abstract class ExpanderGridAdapter extends BaseExpandableListAdapter {

    AdapterView.OnItemClickListener itemClickListener;
    AdapterView.OnItemLongClickListener itemLongClickListener;
    protected static final String TAG = "ExpanderGridAdapter";
    // Default number of columns
    private int columns = 1;
    protected boolean enabled = true;

    /**
     * Pool of placeholder cells shared by all rows; an entry is reused only while it has no
     * parent.
     */
    private ArrayList recycledViews;
    private Context context;



    public ExpanderGridAdapter(int columns, Context context) {
        super();
        this.context = context;
        this.columns = columns;
        this.recycledViews = new ArrayList();
        // llp is static, so every instance sets the same weight. Weight 1 gives each cell and
        // placeholder an equal share of the row's width.
        llp.weight = 1;

    }

    // Does NOT inclede dividers, recycled placeholders, etc..
    public abstract View getItemView(int group, int child, View convertView, ViewGroup parent);

    public abstract int getItemCount(int group);


    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Context getContext(){
        return context;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public int getColumns() {
        return columns;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private View createPlaceholderView() {
        View distractor = new LinearLayout(context);
        // The true tag marks padding cells; getChildView tags real items false.
        distractor.setTag(R.id.adapter_use_placeholder, Boolean.valueOf(true));

        return distractor;
    }

    @Override
    public final int getChildrenCount(int group) {
        int ret = 0;
        int itemCount = getItemCount(group);

        // Rounds up, so 7 items in 3 columns need 3 rows, the last holding one item.
        double d = (double)itemCount * 1.0D / (double)columns;
        ret = (int)Math.ceil(d);
        return ret;
    }

    private static final LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);


    private View.OnTouchListener touchListener =  new ExpanderTouchListener(this);
    private View.OnClickListener clickListener =new ExpanderClickListener(this);
    private View.OnLongClickListener longClickListener = new ExpanderLongClickListener(this);

    @Override
    public View getChildView(int group, int child, boolean isLastChild, View convertView, ViewGroup parent) {

        int index = 0;
        int rowbegin = 0;
        int rowend = 0;
        int numRealCols = 0;

        // A non-null convertView is taken to be a container built here earlier, with its parts
        // cached in tags.
        LinearLayout layout = (LinearLayout)convertView;


        View topdiv = null, bottomdiv = null;
        LinearLayout rowLayout = null;
        if (layout == null) {
            layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity (Gravity.TOP); //
            layout.setPadding(20,0, 20,0);
            rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setGravity (Gravity.CENTER_VERTICAL); //
            LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            topdiv = GridAdapter.getHorizontalDividView(context);
            bottomdiv = GridAdapter.getBigHorizontalDividView(context);

            rowLayoutParams.weight = 1;
            layout.addView(topdiv);
            layout.addView(rowLayout, rowLayoutParams);
            layout.addView(bottomdiv);
            // The dividers and the row are cached in tags so a reused container finds them without
            // searching its children.
            layout.setTag(R.id.adapter_use_delete_dialog, topdiv);
            layout.setTag(R.id.adapter_use_hidden_txt, bottomdiv);
            layout.setTag(R.id.adapter_use_entry, rowLayout);

        } else {
            rowLayout = (LinearLayout)layout.getTag(R.id.adapter_use_entry);
            topdiv = (View)layout.getTag(R.id.adapter_use_delete_dialog);
            bottomdiv = (View)layout.getTag(R.id.adapter_use_hidden_txt);

            // Emptying the row detaches its dividers, items and placeholders, which lets those
            // placeholders count as free again further down.
            rowLayout.removeAllViews();
        }
        // The big bottom divider shows only under the last row, and the top divider is hidden only
        // on the first row.
        if (child < getChildrenCount(group) - 1){
            bottomdiv.setVisibility(View.GONE);
        }
        else{
            bottomdiv.setVisibility(View.VISIBLE);
        }

        if (child == 0){
            topdiv.setVisibility(View.GONE);
        }else{
            topdiv.setVisibility(View.VISIBLE);

        }

        // Caches item views by column slot, so a reused row passes the same slot's view to
        // getItemView as its convertView.
        ArrayList views = (ArrayList)rowLayout.getTag(R.id.adapter_use_view);
        if (views == null) {
            views = new ArrayList();
        }
        rowLayout.setTag(R.id.adapter_use_view, views);

        ArrayList dividers = (ArrayList)rowLayout.getTag(R.id.adapter_use_view_skip);
        if (dividers == null) {
            dividers = new ArrayList(4);
            rowLayout.setTag(R.id.adapter_use_view_skip, dividers);
        }

        // 行内左侧竖屏
        rowbegin = child * columns;
        rowend = rowbegin + columns;
        // rowbegin walks the flat item indices of this row and stops early at the group's end;
        // numRealCols is the column slot. For example, with 7 items and 3 columns, row 2 runs
        // rowbegin from 6 toward 9 and places one item, in slot 0.
        for (index = 0; rowbegin < rowend && rowbegin < getItemCount(group); ++rowbegin) {
            numRealCols = columns - (rowend - rowbegin);

            if (dividers.size() <= index) {
                dividers.add(GridAdapter.getDividView(context));
            }

            rowLayout.addView((View)dividers.get(index));
            View item;
            if (views.size() > numRealCols) {
                item = getItemView(group, rowbegin, (View)views.get(numRealCols), rowLayout);
            } else {
                item = getItemView(group, rowbegin, null, rowLayout);
                views.add(item);
            }

            item.setTag(R.id.adapter_use_placeholder, Boolean.valueOf(false));

            item.setOnTouchListener(this.touchListener);
            item.setOnClickListener(this.clickListener);
            item.setOnLongClickListener(this.longClickListener);
            // The same listener objects serve every cell, so each cell carries its flat item index
            // and group number in its own tags.
            item.setTag(R.id.adapter_use_object, Integer.valueOf(rowbegin)); //
            item.setTag(R.id.adapter_use_list_type, Integer.valueOf(group));
            rowLayout.addView(item, llp);

            ++index;
        }
        // 行内右侧竖屏
        if (dividers.size() <= index) {
            dividers.add(GridAdapter.getDividView(context));
        }

        // A row of n cells uses n+1 dividers, kept by position in the dividers list so a reused
        // row gets them back in the same order.
        rowLayout.addView((View)dividers.get(index++));

        // 不足一行时补位
        if (rowbegin < rowend) {
            // Add placeHolderView数量
            numRealCols = rowend - rowbegin - 1;
            // Adds one placeholder and a trailing divider for each missing cell. Continuing the
            // example, rowbegin stops at 7, so two placeholders fill slots 1 and 2.
            while (numRealCols >= 0) {
                View distractor = null;
                // Find a recycled placeholder view
                for (int i = recycledViews.size() - 1; i >= 0; i--) {
                    if (((View)recycledViews.get(i)).getParent() == null) {
                        distractor = (View)recycledViews.get(i);
                        break;
                    }
                }

                // Create a new one
                if (distractor == null) {
                    distractor = createPlaceholderView();
                    // Each new placeholder joins the pool; the pool only grows.
                    recycledViews.add(distractor);
                }
                rowLayout.addView(distractor, llp);

                if (dividers.size() <= index) {
                    dividers.add(GridAdapter.getDividView(context));
                }
                rowLayout.addView((View)dividers.get(index++));
                numRealCols--;
            }
        }
        return layout;
    }

}
