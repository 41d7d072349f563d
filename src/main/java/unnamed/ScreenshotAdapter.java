/*
 * Grid adapter for bug-report screenshots, backed by the public screenshots list, which starts
 * with a single kind-2 entry. Rows of kind 1 show their bitmap and a remove control; any other
 * kind shows the add text. Clicks on the remove control go to the bug-report activity, with the
 * row position stored as the view's tag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.BugReportPage.BugReportPageActivity;
import com.EVLARIX.HUDWAY.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"UseValueOf"})
public final class ScreenshotAdapter extends BaseAdapter {
    
	private Context context;
    public List screenshots;

	@Override
	public final Object getItem(int position) {
		return getScreenshot(position);
	}

	public ScreenshotAdapter(Context context) {
		this.context = context;
		this.screenshots = new ArrayList();
		Screenshot addButton = new Screenshot();
		addButton.kind = 2;
		screenshots.add(addButton);
	}

	@Override
	public final int getCount() {
		// Caps the grid at three cells. A list of five entries shows only positions 0 to 2, while
		// the initial one-entry list shows one.
		return (screenshots.size() < 3) ? screenshots.size() : 3;
	}

	public final Screenshot getScreenshot(int position) {
		return (Screenshot)screenshots.get(position);
	}

	@Override
	public final long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			 convertView = LayoutInflater.from(context).inflate(R.layout.bug_report_row_grid, parent, false);
		}
		ImageView imageView = (ImageView)convertView.findViewById(R.id.send_error_screenshot_image);
		TextView detailText = (TextView)convertView.findViewById(R.id.send_error_screenshot_add_text);
		RelativeLayout removeLayout = (RelativeLayout)convertView.findViewById(R.id.send_error_remove_screenshot_layout);
		// The context must be a BugReportPageActivity, or this cast throws.
		removeLayout.setOnClickListener((BugReportPageActivity)context);
		// The tag is set again on every bind because recycled views still carry their previous
		// position.
		removeLayout.setTag(new Integer(position));
		if (getScreenshot(position).kind == 1) {
			imageView.setImageBitmap(getScreenshot(position).bitmap);
			imageView.setVisibility(View.VISIBLE);
			detailText.setVisibility(View.INVISIBLE);
			removeLayout.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.INVISIBLE);
			detailText.setVisibility(View.VISIBLE);
			removeLayout.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
}
