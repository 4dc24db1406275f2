/*
 * Lets the user edit their profile: avatar, name, gender, region, birth year and zodiac month. At
 * creation, loadUser fills the fields from the current user. Taps open the camera, a picker
 * activity or the shared wheel picker, and the wheel listeners write choices straight into the
 * gender and birthday fields. An avatar goes from the camera or gallery to cropping, then to a
 * saved JPEG file. Saving checks the fields, copies them onto the current User, uploads a new
 * avatar first if one was set, and then submits the user.
 */
package com.quanozo.mengsender.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanozo.base.util.Logger;
import com.quanozo.base.util.ViewUtils;
import com.quanozo.menglib.adapter.GenderWheelAdapter;
import com.quanozo.menglib.adapter.WheelTextAdapter;
import com.quanozo.menglib.model.Birthday;
import com.quanozo.menglib.model.Region;
import com.quanozo.menglib.model.User;
import com.quanozo.menglib.model2.AccountStatus;
import com.quanozo.menglib.model2.Gender;
import com.quanozo.menglib.util.PhotoUtils;
import com.quanozo.menglib.util.RegionUtils;
import com.quanozo.menglib.util.ViewBindings;
import com.quanozo.menglib.widget.NetworkImageView;
import com.quanozo.mengsender.R;
import com.quanozo.mengsender.activity.base.TitleActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class PersonalInfoActivity extends TitleActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        loadUser();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_personal_info);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored entirely, so a cancelled crop keeps the
        // previous avatar.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // region chosen
                case 1002:
                    // The chosen Region arrives as a serializable extra named region;
                    // joinRegionNames joins its names with two spaces.
                    region = (Region) data.getSerializableExtra("region");
                    regionText.setText(RegionUtils.joinRegionNames(region, "  "));
                    break;

                // photo taken
                case 1011:
                    // Rebuilds the camera file path from the name that takeAvatarPhoto stored
                    // before the photo was taken.
                    File picture = new File(PhotoUtils.getStorageDirectory() + "/" + avatarFileName);
                    // The camera result is not used as the avatar directly; it goes to cropping,
                    // and the cropped image is handled under 1013.
                    PhotoUtils.cropImage(this, Uri.fromFile(picture), true);
                    break;

                // image picked
                case 1012:
                    // A picked-image result without data has nothing to crop, so the method
                    // returns here.
                    if (data == null) {
                        return;
                    }
                    PhotoUtils.cropImage(this, data.getData(), true);
                    break;

                // image cropped
                case 1013:
                    Bundle extras = data.getExtras();
                    // The cropped bitmap is read from the data extra; a result without it changes
                    // nothing.
                    if (extras != null && extras.getParcelable("data") != null) {
                        Bitmap avatar = extras.getParcelable("data");
                        // Save bitmap to file where it will be uploaded.
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        // JPEG quality 75 on the 0 to 100 scale.
                        avatar.compress(Bitmap.CompressFormat.JPEG, 75, buffer);
                        try {
                            // From here on, avatarUrl holds the value returned by saveStreamToFile
                            // rather than the remote avatar URL, and uploadAvatar sends this
                            // value.
                            avatarUrl = PhotoUtils.saveStreamToFile("selected_image.jpg",
                                    new ByteArrayInputStream(buffer.toByteArray()), "avatar");
                            // Set only when the save succeeds; a failed save uploads and shows no
                            // new avatar.
                            avatarChanged = true;
                            avatarImage.setImageBitmap(avatar);
                        } catch (Exception e) {
                            Logger.error(e.toString());
                        }
                    }
                    break;

            }
        }
    }

    private void bindViews() {
        avatarLayout = findViewById(R.id.lay_avatar);
        avatarImage = (NetworkImageView) findViewById(R.id.iv_avatar);
        nameInput = (EditText) findViewById(R.id.et_name);
        genderLayout = findViewById(R.id.lay_gender);
        genderImage = (ImageView) findViewById(R.id.iv_gender);
        regionLayout = findViewById(R.id.lay_region);
        regionText = (TextView) findViewById(R.id.tv_region);
        birthdayLayout = findViewById(R.id.lay_birthday);
        birthdayText = (TextView) findViewById(R.id.tv_birthday);
        zodiacLayout = findViewById(R.id.lay_zodiac);
        zodiacImage = (ImageView) findViewById(R.id.iv_zodiac);
        // All five editable rows share one PersonalInfoClickListener, which tells them apart by
        // view id.
        avatarLayout.setOnClickListener(clickListener);
        genderLayout.setOnClickListener(clickListener);
        regionLayout.setOnClickListener(clickListener);
        birthdayLayout.setOnClickListener(clickListener);
        zodiacLayout.setOnClickListener(clickListener);
    }

    @Override
    public void setupTitleButtons() {
        // The title bar's right button saves the profile through PersonalSaveClickListener.
        getTitleBar().setRightButton(R.drawable.navi_submit, new PersonalSaveClickListener(this));
    }

    /**
     * Load profile information and show in UI.
     */
    private void loadUser() {
        User user = getUserService().getCurrentUser();
        // With no current user, no field is filled and the setEnabled calls below are skipped.
        if (user != null) {
            // avatar uri
            avatarUrl = user.getAvatar();
            avatarImage.setImageResource(R.drawable.default_avatar_sender);
            avatarImage.setImageUrl(avatarUrl);
            // name
            nameInput.setText(user.getName());
            // gender, kept only when set
            Gender userGender = user.getGender();
            // A null gender leaves the gender field null, so saveProfile refuses to save until a
            // gender is picked.
            if (userGender != null) {
                genderImage.setImageResource(ViewBindings.genderTextIcons.get(userGender.ordinal()));
                gender = userGender;
            }
            // region
            region = user.getRegion();
            regionText.setText(RegionUtils.joinRegionNames(region, "  "));
            // birthday
            String birthdayDate = user.getBirthday();
            // When a user exists, birthday is always assigned here, so the pickers and saveProfile
            // can read it later; isValid only decides whether the year and zodiac are shown.
            birthday = new Birthday(birthdayDate);
            if (birthday.isValid()) {
                // Only the year is shown, matching the year-only wheel.
                birthdayText.setText(birthday.year());
                zodiacImage.setImageResource(birthday.zodiacResId());
            }
            AccountStatus.FROZEN.equals(user.getStatus());
            // saving and editing are enabled regardless of account status
            ViewUtils.setVisible(getTitleBar().getRightButton(), true);
            genderLayout.setEnabled(true);
            nameInput.setEnabled(true);
            regionLayout.setEnabled(true);
            birthdayLayout.setEnabled(true);
            zodiacLayout.setEnabled(true);
        }
    }

    void takeAvatarPhoto(String avatarFileName) {
        // The name is kept so the 1011 result can rebuild the photo's path.
        this.avatarFileName = avatarFileName;
        PhotoUtils.takePhoto(this, avatarFileName);
    }

    final void showGenderPicker() {
        // wheelPicker is shared by the gender, year and zodiac pickers; each show method sets its
        // own adapter and adds a changing listener before showing it.
        ViewUtils.show(this.wheelPicker.getWheelView());
        this.wheelPicker.getWheelView().setViewAdapter(new GenderWheelAdapter(this));
        this.wheelPicker.getWheelView().addChangingListener(new GenderWheelListener(this));
        // Initialize the default selection.
        int index = gender != null ? gender.ordinal() : 0;
        this.wheelPicker.getWheelView().setCurrentItem(index, false, true);
        this.wheelPicker.show();
    }

    final void showBirthdayPicker() {
        ViewUtils.show(this.wheelPicker.getWheelView());
        // The list holds the 100 years before the current one, oldest first: in year Y the items
        // run from Y-100 to Y-1, so the current year itself is not offered.
        ArrayList<String> years = new ArrayList<>(100);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        for (int from = year - 100; from < year; from++) {
            years.add(String.valueOf(from));
        }
        this.wheelPicker.getWheelView()
                .setViewAdapter(new WheelTextAdapter(this, years.toArray(new String[0])));
        this.wheelPicker.getWheelView().addChangingListener(new YearWheelListener(this, years));
        // fallback when the birthday year is not in the list
        int index = 65;
        // default from birthday
        for (int i=0;i<years.size();i++){
            // Each entry is parsed back to an int and compared with the birthday's year; the first
            // match sets the starting position.
            if(Integer.parseInt(years.get(i)) == birthday.getYear()){
                index = i;
                break;
            }
        }
        this.wheelPicker.getWheelView().setCurrentItem(index, false, true);
        this.wheelPicker.show();
    }

    final void showZodiacPicker() {
        ViewUtils.show(this.wheelPicker.getWheelView());
        this.wheelPicker.getWheelView().setViewAdapter(new WheelTextAdapter(this, getResources().getStringArray(R.array.zodiacs)));
        this.wheelPicker.getWheelView().addChangingListener(new MonthWheelListener(this));
        // wheel items are zero-based, months start at 1
        int index = birthday.getMonth() - 1;
        this.wheelPicker.getWheelView().setCurrentItem(index, false, true);
        this.wheelPicker.show();
    }

    /**
     * Checks run in the order name, gender, region and stop at the first missing value with a
     * toast, so only one message shows. The name is trimmed, so a name made only of spaces counts
     * as empty.
     */
    final void saveProfile() {
        User user = getUserService().getCurrentUser();
        if (user != null) {
            String name = nameInput.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                showToast("请填写姓名");
                return;
            }
            if(gender == null) {
                showToast("请选择性别");
                return;
            }
            if(region == null) {
                showToast("请选择地区");
                return;
            }
            user.setName(name);
            user.setGender(gender);
            user.setRegion(region);
            // An invalid birthday leaves the user's stored birthday as it was.
            if(birthday.isValid()) {
                user.setBirthday(birthday.birthday());
            }
            submitProfile(user);
        }
    }

    private void submitProfile(User user) {
        uploadAvatarThenSubmit(user);
    }

    private void uploadAvatarThenSubmit(User user) {
        // avatarChanged becomes true only after a cropped image is saved, so the upload runs only
        // for a new avatar. AvatarUpdateCallback is given the user.
        if(avatarChanged) {
            // Upload avatar file first, then update user
            getUserService().uploadAvatar(avatarUrl, new AvatarUpdateCallback(this, user)
                .prepareDialog(this, "正在上传头像..."));
        } else {
            submitUser(user);
        }
    }

    /**
     * submitUser is not private, so other classes in the package can call it; UpdateInfoCallback
     * handles the reply behind a progress dialog.
     */
    void submitUser(User user) {
        getUserService().updateUser(user, new UpdateInfoCallback(this)
                .prepareDialog(this, "正在提交..."));
    }

    /**
     * File name, under the photo storage directory, used by the last camera request.
     */
    private String avatarFileName;
    /**
     * After loadUser this is the remote avatar URL; after a successful crop it is the saved file's
     * location.
     */
    private String avatarUrl;
    private NetworkImageView avatarImage;
    private EditText nameInput;
    /**
     * Package-visible so the wheel listeners can write it directly.
     */
    Gender gender;
    ImageView genderImage;
    private Region region;
    private TextView regionText;
    /**
     * Shared with YearWheelListener and MonthWheelListener, which change its year and month in
     * place.
     */
    Birthday birthday;
    TextView birthdayText;
    ImageView zodiacImage;
    private View avatarLayout, genderLayout, regionLayout, birthdayLayout, zodiacLayout;

    /**
     * Set only after a cropped avatar is saved; decides whether saving uploads an avatar first.
     */
    private boolean avatarChanged = false;

    /**
     * Created during construction, so it exists before bindViews attaches it to the rows.
     */
    private View.OnClickListener clickListener = new PersonalInfoClickListener(this);
}
