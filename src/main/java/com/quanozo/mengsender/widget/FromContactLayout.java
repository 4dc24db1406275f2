/*
 * Sender contact form. After inflation it binds its child views and the share button; setOrder or
 * setContact fill the fields from a Contact, and getContact or validate copy the trimmed text back
 * into that same Contact. The region is never read from text: it only changes through setRegion or
 * setContact. For finished orders setOrder also shows the share button and stores the text that
 * ShareFromContactClickListener sends.
 */
package com.quanozo.mengsender.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.app.MengApplication;
import com.quanozo.menglib.model.Contact;
import com.quanozo.menglib.model.Order;
import com.quanozo.menglib.model.Region;
import com.quanozo.menglib.model2.OrderStatus;
import com.quanozo.menglib.util.RegionUtils;
import com.quanozo.menglib.util.StringUtils;
import com.quanozo.menglib.util.ViewBindings;
import com.quanozo.mengsender.R;

public class FromContactLayout extends LinearLayout {

	private EditText nameEdit, phoneEdit, roadEdit, numberEdit, number1Edit, addressEdit;
	private View regionLayout, regionGotoView, contactBookView, shareView, actionLayout, saveButton;
	private TextView regionText;
	private CompoundButton defaultCheckBox;
	/**
	 * Starts as an empty Contact so getContact and validate work before any setter; setContact
	 * swaps in the caller's object, which later reads then write into.
	 */
	private Contact model = new Contact();
	/**
	 * Stays null until setOrder receives a finished order.
	 */
	String shareUrl;

	public FromContactLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FromContactLayout(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// If a lookup or cast throws, the fields after it stay null and the share listener is not
		// attached.
		try {
			nameEdit = (EditText) findViewById(R.id.et_from_contact_name);
			phoneEdit = (EditText) findViewById(R.id.et_from_contact_phone);
			regionLayout = findViewById(R.id.lay_from_contact_region);
			regionText = (TextView) findViewById(R.id.tv_from_contact_region);
			regionGotoView = findViewById(R.id.tv_from_contact_region_goto);
			roadEdit = (EditText) findViewById(R.id.et_from_contact_road);
			numberEdit = (EditText) findViewById(R.id.et_from_contact_number);
			number1Edit = (EditText) findViewById(R.id.et_from_contact_number1);
			addressEdit = (EditText) findViewById(R.id.et_from_contact_address);
			contactBookView = findViewById(R.id.iv_contact_book);
			shareView = findViewById(R.id.iv_share);
			actionLayout = findViewById(R.id.lay_action);
			defaultCheckBox = (CompoundButton) findViewById(R.id.tb_set_default);
			saveButton = findViewById(R.id.btn_save);
			shareView.setOnClickListener(new ShareFromContactClickListener(this));
		} catch (Exception e) {
			// Failures while binding views are ignored.
		}
	}

	/**
	 * Locks the form for display: the contact book icon, the action row and the region arrow are
	 * hidden, the text fields turn read-only and the region row is disabled. The default switch is
	 * left as it is.
	 */
	public void setReadOnly() {
		ViewUtils.hide(contactBookView, true);
		ViewUtils.hide(actionLayout, true);
		ViewUtils.hide(regionGotoView, true);
		ViewUtils.makeReadOnly(nameEdit);
		ViewUtils.makeReadOnly(phoneEdit);
		ViewUtils.disable(regionLayout);
		ViewUtils.makeReadOnly(roadEdit);
		ViewUtils.makeReadOnly(numberEdit);
		ViewUtils.makeReadOnly(number1Edit);
		ViewUtils.makeReadOnly(addressEdit);
	}

	public void showActions() {
		ViewUtils.show(actionLayout);
	}

	public void showContactBook() {
		ViewUtils.show(contactBookView);
	}

	public void setOrder(Order order) {
		// A fresh Contact built from the order's sender fields; its default flag stays unset, so
		// the default switch keeps its current state.
		Contact contact = new Contact();
		contact.setName(order.getFromContactName());
		contact.setCellPhone(order.getFromContactPhone());
		contact.setRegion(order.getFromContactRegion());
		contact.setRoad(order.getFromContactRoad());
		contact.setNumber(order.getFromContactNumber());
		contact.setNumber1(order.getFromContactNumber1());
		contact.setAddress(order.getFromContactAddress());
		setContact(contact);

		if (OrderStatus.FINISHED.equals(order.getStatus())) {
			ViewUtils.show(shareView);
			shareUrl = ViewBindings.buildShareContent(order);
		}
	}

	public void setRegion(Region value) {
		model.setRegion(value);
		// Region names are joined with two spaces for the label.
		regionText.setText(RegionUtils.joinRegionNames(value, "  "));
	}

	public void setRegionClickListener(View.OnClickListener listener) {
		regionLayout.setOnClickListener(listener);
	}

	public void setContactBookClickListener(View.OnClickListener listener) {
		contactBookView.setOnClickListener(listener);
	}

	public void setSaveListener(View.OnClickListener listener) {
		saveButton.setOnClickListener(listener);
	}

	public void setDefaultContactListener(CompoundButton.OnCheckedChangeListener listener) {
		defaultCheckBox.setOnCheckedChangeListener(listener);
	}

	/**
	 * Returns the model itself, not a copy, after pulling the current text into it.
	 */
	public Contact getContact() {
		readInputs();
		return model;
	}

	public void setContact(Contact model) {
		this.model = model;
		nameEdit.setText(StringUtils.nullToEmpty(model.getName()));
		phoneEdit.setText(StringUtils.nullToEmpty(model.getCellPhone()));
		regionText.setText(RegionUtils.joinRegionNames(model.getRegion(), "  "));
		roadEdit.setText(StringUtils.nullToEmpty(model.getRoad()));
		numberEdit.setText(StringUtils.nullToEmpty(model.getNumber()));
		number1Edit.setText(StringUtils.nullToEmpty(model.getNumber1()));
		addressEdit.setText(StringUtils.nullToEmpty(model.getAddress()));

		// A null default flag leaves the switch unchanged; a change in checked state also reaches
		// any listener set through setDefaultContactListener.
		if (model.getDefault() != null) {
			defaultCheckBox.setChecked(model.getDefault());
		}
	}

	/**
	 * Checks fields in display order and stops at the first gap, focusing it and naming it in a
	 * toast. Values are trimmed first, so a name made only of spaces fails the first check.
	 */
	public boolean validate() {
		boolean ok = false;
		readInputs();
		if (TextUtils.isEmpty(model.getName())) {
			nameEdit.requestFocus();
			MengApplication.getInstance().showToast("请填写" + getContext().getString(R.string.from_contact));
		} else if (TextUtils.isEmpty(model.getCellPhone())) {
			phoneEdit.requestFocus();
			MengApplication.getInstance().showToast("请填写" + getContext().getString(R.string.from_contact_phone));
		} else if (model.getRegion() == null) {
			regionLayout.requestFocus();
			MengApplication.getInstance().showToast("请填写" + getContext().getString(R.string.from_contact_region));
		} else if (TextUtils.isEmpty(model.getRoad())) {
			roadEdit.requestFocus();
			MengApplication.getInstance().showToast("请填写" + getContext().getString(R.string.from_contact_road));
		} else if (TextUtils.isEmpty(model.getNumber()) && TextUtils.isEmpty(model.getNumber1())) {
			numberEdit.requestFocus();
			MengApplication.getInstance().showToast("请填写" + getContext().getString(R.string.from_contact_number));
		} else if (TextUtils.isEmpty(model.getAddress())) {
			addressEdit.requestFocus();
			MengApplication.getInstance().showToast("请填写" + getContext().getString(R.string.from_contact_address));
		} else {
			ok = true;
		}
		return ok;
	}

	/**
	 * Copies only the six text fields; region and default flag are left to their setters.
	 */
	private void readInputs() {
		model.setName(nameEdit.getText().toString().trim());
		model.setCellPhone(phoneEdit.getText().toString().trim());
		model.setRoad(roadEdit.getText().toString().trim());
		model.setNumber(numberEdit.getText().toString().trim());
		model.setNumber1(number1Edit.getText().toString().trim());
		model.setAddress(addressEdit.getText().toString().trim());
	}

}
