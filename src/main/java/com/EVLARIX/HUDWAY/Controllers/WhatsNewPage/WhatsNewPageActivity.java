/*
 * Shows a one-time "what's new" screen for the installed version. Its title, text, icon and button
 * label are looked up by resource names built from versionName, with dots turned into underscores.
 * shouldShowWhatsNew reports whether the page is due: a version flag not yet stored in
 * SettingsManager and a label string that exists. closeAction stores that flag, opens
 * CentralActivity and finishes, and the back key is ignored, so close is the only way out.
 */
package com.EVLARIX.HUDWAY.Controllers.WhatsNewPage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.CentralPage.CentralActivity;
import com.EVLARIX.HUDWAY.R;

import unnamed.SettingsManager;

public class WhatsNewPageActivity extends Activity
{   
	private Button closeButton;
	private TextView titleText, descriptionText;
	private ImageView iconImage;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.whatisnewactivity_layout);

		this.titleText = (TextView) this.findViewById(R.id.title_text);
		this.descriptionText = (TextView) this.findViewById(R.id.description_text);
		this.iconImage = (ImageView) this.findViewById(R.id.image);
		this.closeButton = (Button) this.findViewById(R.id.close_button);

		try
        {
            String versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            // For example, "2.3.1" becomes "2_3_1", giving the names
            // "UpdatesInfoController_UpdateInfoLabel2_3_1" and so on.
            final String resourceSuffix = versionName.replace('.', '_');

            final String labelIdText = "UpdatesInfoController_UpdateInfoLabel" + resourceSuffix;
            final int labelId = this.getResources().getIdentifier(labelIdText, "string", this.getPackageName());
            // getIdentifier returns 0 when no such resource exists. The view then keeps the
            // content from its layout.
            if(labelId != 0)
            {
                this.titleText.setText(labelId);
            }

            final String textIdText = "UpdatesInfoController_UpdateInfoText" + resourceSuffix;
            final int textId = this.getResources().getIdentifier(textIdText, "string", this.getPackageName());
            if(textId != 0)
            {
                this.descriptionText.setText(textId);
            }

            // Same suffix inside the name, for example "icon_2_3_1_update_1".
            final String imageIdText = "icon_" + resourceSuffix + "_update_1";
            final int imageId = this.getResources().getIdentifier(imageIdText, "drawable", this.getPackageName());
            if(imageId != 0)
            {
                this.iconImage.setImageResource(imageId);
            }

            final String buttonTitleText = "UpdatesInfoController_UpdateInfoButtonTitle" + resourceSuffix;
            final int buttonTitleId = this.getResources().getIdentifier(buttonTitleText, "string", this.getPackageName());
            if(buttonTitleId != 0)
            {
                this.closeButton.setText(buttonTitleId);
            }
        }
        catch (final PackageManager.NameNotFoundException e)
        {
        }
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() { }
	
    public static boolean shouldShowWhatsNew(Context context)
    {
        String vers = null;
        try
        {
            vers = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
        }
        // Unlike the resource names, the key keeps the dots, for example
        // "SettingsUpdate_2.3.1_Key".
        String updateShownKey = "SettingsUpdate_" + vers + "_Key";
        
        if (SettingsManager.getInstance().getBoolean(updateShownKey))
        {
            return false;   //  already shown
        }
        else
        {
            String resourceName = "UpdatesInfoController_UpdateInfoLabel" + vers.replace('.', '_');
            // True only when this version has its own label string. Versions without one never
            // show the page.
            return context.getResources().getIdentifier(resourceName, "string", context.getPackageName()) != 0;
        }
    }
    
    public void closeAction(View button)
	{
    	Log.d("Action", "close what's new page action");
    	
        String vers = null;
        try
        {
            vers = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
        }
        
        // The same key shouldShowWhatsNew checks, so after closing, the page is not offered again
        // for this version.
        String updateShownKey = "SettingsUpdate_" + vers + "_Key";
		SettingsManager.getInstance().setBoolean(updateShownKey, true);
		
    	this.startActivity(new Intent(this, CentralActivity.class));
    	this.overridePendingTransition(R.anim.close_activity_page_animation, R.anim.open_activity_page_animation);
    	
		// Finishing removes this page, so back from CentralActivity does not return to it.
		this.finish();
	}
}
