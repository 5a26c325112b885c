/*
 * Feeds an expandable list of pay slips. Each SalaryBean is a group row showing its month and
 * total, and the items from getSalaryDetail are its child rows showing name and amount. Rows reuse
 * convertView and are filled by direct view lookups.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.app.bean.work.SalaryBean;
import com.gh2.xyyz.R;

import java.util.List;

/**
 * Pay slips: one group per month (month and total), its rows the slip's items and amounts.
 */
public class SalaryAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater mInflater;
    private final List<SalaryBean> mList;

    public SalaryAdapter(Context context, List<SalaryBean> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<SalaryBean.SalaryItem> items = mList.get(groupPosition).getSalaryDetail();
        // A null detail list counts as zero children, so that month still shows as a group and
        // expands to nothing.
        return items == null ? 0 : items.size();
    }

    @Override
    public SalaryBean getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public SalaryBean.SalaryItem getChild(int groupPosition, int childPosition) {
        // There is no null check here. The list asks only for positions below getChildrenCount,
        // which is zero when the details are null.
        return mList.get(groupPosition).getSalaryDetail().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so child ids repeat across groups; hasStableIds returns false
        // to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false applies the row layout's params
            // without adding the row to the list.
            convertView = mInflater.inflate(R.layout.item_salary_group, parent, false);
        }
        SalaryBean bean = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.salary_month)).setText(bean.getSalaryMonth());
        ((TextView) convertView.findViewById(R.id.salary_total)).setText(bean.getTotalMoney());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_name_value, parent, false);
        }
        SalaryBean.SalaryItem item = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.item_name)).setText(item.getItemName());
        ((TextView) convertView.findViewById(R.id.item_value)).setText(item.getItemMoney());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected, so tapping an item does nothing.
        return false;
    }
}
