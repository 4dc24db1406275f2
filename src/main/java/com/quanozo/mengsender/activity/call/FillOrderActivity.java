/*
 * Screen that builds a new shipment order. The sender, receiver and express sections all write
 * into one shared Order, which is prefilled from a ReturnOrder when one arrives as an intent
 * extra. The contact book and both region rows open pickers for result, and onActivityResult sends
 * each result back to its section by request code. Any other click validates the form and opens
 * the courier choice with the order attached; an OK result from that screen closes this one.
 */
package com.quanozo.mengsender.activity.call;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.Contact;
import com.quanozo.menglib.model.Order;
import com.quanozo.menglib.model.Region;
import com.quanozo.menglib.model.ReturnOrder;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.TitleActivity;
import com.quanozo.mengsender.constant.DisplayMode;
import com.quanozo.mengsender.constant.FormAction;
import com.quanozo.mengsender.widget.ExpressLayout;
import com.quanozo.mengsender.widget.FromContactLayout;
import com.quanozo.mengsender.widget.ToContactLayout;

/**
 * 填写订单：寄件人（可从联系人中选择）、收件人及地区、物品类型、派单方式和内容，下一步选择快递员。
 * 带 returnOrder 时由退货单填好
 */
public class FillOrderActivity extends TitleActivity implements View.OnClickListener {
    /**
     * The receiver and express sections write into this order as they are filled.
     */
    private final Order order = new Order();
    private FromContactLayout fromContactLayout;
    private ToContactLayout toContactLayout;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_fill_order);
        fromContactLayout = (FromContactLayout) findViewById(R.id.lay_from_contact);
        toContactLayout = (ToContactLayout) findViewById(R.id.lay_to_contact);
        // Without this extra the sender section never receives the order, and its contact is
        // copied into the order only in openCourierChoice.
        ReturnOrder returnOrder = (ReturnOrder) getIntent().getSerializableExtra("returnOrder");
        if (returnOrder != null) {
            order.fillReturnOrder(returnOrder);
            fromContactLayout.setOrder(order);
        }
        // The receiver and express sections always share this same order instance.
        toContactLayout.setOrder(order);
        ((ExpressLayout) findViewById(R.id.lay_express)).setOrder(order);
        fromContactLayout.showContactBook();
        fromContactLayout.setContactBookClickListener(this);
        fromContactLayout.setRegionClickListener(this);
        toContactLayout.setRegionClickListener(this);
    }

    @Override
    protected void setupTitleButtons() {
        getTitleBar().setRightButton(R.drawable.navi_next, this);
    }

    @Override
    public void onClick(View v) {
        // Request codes are 1004 for the contact book, 1002 for the sender region, 1003 for the
        // receiver region and 3001 for the courier choice; onActivityResult relies on them staying
        // distinct.
        if (v.getId() == R.id.iv_contact_book) {
            // Opens the contact list in choice mode through a URL that the application builds.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MengApplication.getInstance().buildUrl("contactlist")));
            startActivityForResult(intent.putExtra("mode", DisplayMode.CHOICE), 1004);
        } else if (v.getId() == R.id.lay_from_contact_region) {
            openRegionPickerForResult(1002);
        } else if (v.getId() == R.id.lay_to_contact_region) {
            openRegionPickerForResult(1003);
        } else {
            // Reached by any click outside the three ids, such as the title bar's right button.
            openCourierChoice();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so a dismissed picker leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1004) {
                fromContactLayout.setContact((Contact) data.getSerializableExtra("contact"));
            } else if (requestCode == 1002) {
                fromContactLayout.setRegion((Region) data.getSerializableExtra("region"));
            } else if (requestCode == 1003) {
                toContactLayout.setRegion((Region) data.getSerializableExtra("region"));
            } else {
                // the order went out from the courier choice
                finish();
            }
        }
    }

    private void openCourierChoice() {
        // Trimmed first, so content made only of spaces counts as empty.
        String content = ((TextView) findViewById(R.id.tv_express_content)).getText().toString().trim();
        // Checks run left to right and stop at the first failure, so at most one toast appears.
        // Both sections are checked first, then item type, order type and content.
        if (fromContactLayout.validate() && toContactLayout.validate() && isFilled(order.getItemType(), R.string.item_type)
                && isFilled(order.getType(), R.string.order_type) && isFilled(content, R.string.content)) {
            // The sender contact is copied into the order only here, once every check has passed.
            order.setFromContact(fromContactLayout.getContact());
            order.setContent(content);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MengApplication.getInstance().buildUrl("grabsearchlist")));
            // Request code 3001 leads to the final branch of onActivityResult, which finishes this
            // screen on an OK result.
            startActivityForResult(intent.putExtra("order", order).putExtra("mode", FormAction.CREAT), 3001);
        }
    }

    private boolean isFilled(Object value, int name) {
        // Null fails, and so does any value whose toString is empty; a null item type, for
        // example, shows 请填写 followed by the item type label.
        boolean filled = value != null && !TextUtils.isEmpty(value.toString());
        if (!filled) {
            showToast("请填写" + getString(name));
        }
        return filled;
    }
}
