/*
 * Makes the shared fake-locator console view visible and finishes at once, so starting this
 * activity only toggles that view and never keeps a screen of its own.
 */
package com.EVLARIX.HUDWAY.Controllers.FakeLocator;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;

public class FakeLocatorActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// показываем вид фейкового локатора
		HUDWAYApp.fakeLocatorView.consoleView.setVisibility(View.VISIBLE);
		// сразу закрываем активность
		finish();
	}

}
