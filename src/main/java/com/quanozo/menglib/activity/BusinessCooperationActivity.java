/*
 * Form for a cooperation request. A wheel picks a role, text fields take a brand and content, and
 * an image picked and cropped through PhotoUtils is saved to a file whose path goes with the
 * request. onActivityResult moves the image from its source through cropping to the saved file
 * held in cardPath. submit checks the fields before calling the platform service with
 * BusinessSubmitCallback.
 */
package com.quanozo.menglib.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quanozo.base.util.Logger;
import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.LibraryIds;
import com.quanozo.menglib.adapter.WheelTextAdapter;
import com.quanozo.menglib.util.PhotoUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 企业合作
 */
public class BusinessCooperationActivity extends TitleBarActivity {

  private View roleLayout;
  TextView roleText;
  private EditText brandEdit, contentEdit;
  private Button fileButton;

  private TextView fileText;

  List<String> roles = new ArrayList<String>();
  /**
   * Index into roles of the role shown; starts at the first entry and follows the wheel.
   */
  int roleIndex = 0;

  /**
   * File name handed to the photo picker and read back when result 1011 arrives.
   */
  private String pendingFileName;
  /**
   * Set only once a cropped image has been saved; submit refuses to send while it is empty.
   */
  private String cardPath;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initCooperationViews();
  }

  @Override
  protected void initListeners() {
    setContentView(LibraryIds.LayoutIds.activity_business_cooperation);
  }

  private void initCooperationViews() {
    roleLayout = findViewById(LibraryIds.ViewIds.lay_role);
    roleText = (TextView)findViewById(LibraryIds.ViewIds.tv_role);
    brandEdit = (EditText)findViewById(LibraryIds.ViewIds.et_brand);

    contentEdit = (EditText)findViewById(LibraryIds.ViewIds.et_content);
    fileButton = (Button)findViewById(LibraryIds.ViewIds.btn_file);
    fileText = (TextView)findViewById(LibraryIds.ViewIds.tv_file);

    roleLayout.setOnClickListener(clickListener);
    fileButton.setOnClickListener(clickListener);

    // The roles resource must hold at least one entry, since the first one is shown straight away.
    String[] rs = getResources().getStringArray(LibraryIds.ArrayIds.roles);
    roles.addAll(Arrays.asList(rs));
    roleText.setText(roles.get(roleIndex));
  }

  @Override
  public void onTitleBarReady() {
    getTitleBar().setRightButton(LibraryIds.DrawableRes.navi_submit, new BusinessSubmitListener(this));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results leave the form unchanged.
    if(resultCode != RESULT_OK) {
      return;
    }
    if(requestCode == 1011) {
      // For 1011 the image is read from the file named by pendingFileName in the storage directory
      // and sent to cropping.
      final File file = new File(PhotoUtils.getStorageDirectory() + "/" + pendingFileName);
      PhotoUtils.cropImageDefault(this, Uri.fromFile(file));
    }
    if(requestCode == 1012) {
      if (data == null) {
        return;
      }
      // For 1012 the image arrives as a URI in the returned intent.
      PhotoUtils.cropImageDefault(this, data.getData());
    }
    if(requestCode == 1013) {
      Bundle extras = data.getExtras();
      // For 1013 the cropped bitmap arrives as the "data" extra; it is compressed to JPEG at
      // quality 75 and written to a file whose path becomes cardPath.
      if (extras != null && extras.getParcelable("data") != null) {
        Bitmap photo = extras.getParcelable("data");
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 75, stream);
        FileOutputStream fos = null;
        try {
          cardPath = PhotoUtils.saveStreamToFile("business_card.jpg", new ByteArrayInputStream(stream.toByteArray()), "business_card");
          fileText.setText("");
        } catch (Exception e) {
          // A failed save is only logged, and cardPath keeps its old value.
          Logger.error(e.toString());
        } finally {
          try {
            if (fos != null) {
              fos.close();
            }
          } catch (IOException e) {
            Logger.error(e.toString());
          }
        }
      }
    }
  }

  /**
   * Field initialisers run when the activity is constructed, so this listener exists before
   * onCreate wires it to the views.
   */
  private View.OnClickListener clickListener = new RoleClickListener(this);

  final void showRolePicker() {
    wheelPicker.prepare();
    // The wheel lists roles in order, so wheel positions equal roles indexes.
    wheelPicker.getWheelView().setViewAdapter(new WheelTextAdapter(this, roles.toArray(new String[0])));
    wheelPicker.getWheelView().addChangingListener(new WheelChangeListener(this));
    wheelPicker.getWheelView().setCurrentItem(roleIndex, false, true);
    ViewUtils.show(wheelPicker.getWheelView());
  }

  void pickFile(String fileName) {
    pendingFileName = fileName;
    PhotoUtils.showPhotoPicker(this, fileName);
  }

  /**
   * Checks brand, then content, then cardPath, and shows a toast for the first one that is empty;
   * the request is sent only when all three are filled. The first toast asks for a company or
   * personal name.
   */
  final void submit() {
    String role = roleText.getText().toString().trim();
    String brand = brandEdit.getText().toString().trim();
    String content = contentEdit.getText().toString().trim();
    if(TextUtils.isEmpty(brand)) {
      showToast("请填写公司/个人名称");
    } else if(TextUtils.isEmpty(content)) {
      showToast("");
    } else if(TextUtils.isEmpty(cardPath)) {
      showToast("");
    } else {
      getPlatformService().submitBusinessCooperation(role, brand, content, cardPath, new BusinessSubmitCallback(this).prepareDialog(this, ""));
    }
  }
}
