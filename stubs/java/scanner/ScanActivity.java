package scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.quanozo.mengsender.R;

/**
 * Stand-in for the camera barcode scanner behind page "scan" (a device, not available here): the code is typed into
 * a text field, and OK returns it as the extra "code", as the callers read a scan.
 */
public class ScanActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String code = ((EditText) findViewById(R.id.et_code)).getText().toString();
        setResult(RESULT_OK, new Intent().putExtra("code", code));
        finish();
    }
}
