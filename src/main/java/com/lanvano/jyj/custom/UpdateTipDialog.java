/*
 * Shows the update-tip layout as a dialog and exposes its two buttons and content text as public
 * fields, so callers set the text and click handlers themselves.
 */
package com.lanvano.jyj.custom;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.lanvano.jyj.R;

public class UpdateTipDialog extends Dialog{
	
	public Button btu_on,btu_off;
	public TextView tvContent;
	public UpdateTipDialog(Context context) {
		super(context,R.style.MyProgressDialog);
		setContentView(R.layout.dialog_update_tip);
		btu_on = (Button) findViewById(R.id.btu_on);
		btu_off = (Button) findViewById(R.id.btu_off);
		tvContent = (TextView) findViewById(R.id.tv_content);
	}

}
