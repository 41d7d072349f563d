/*
 * Backs the single-row user list of the slide-out menu and reads the current user from
 * HUDWAYApp.locationHolder each time the row is drawn. A null or FreeUserState user gets the login
 * label and a placeholder icon. A signed-in user gets their name and, when an avatar bitmap
 * exists, that avatar clipped to a circle. Selection is stored as a position, and any value of 0
 * or more counts as selected. Changing it refreshes the row.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.Controllers.App.HUDWAYApp;
import com.EVLARIX.HUDWAY.R;

public final class LeftMenuUserAdapter extends BaseAdapter {
  /**
   * -1 means not selected; getView only tests whether the value is 0 or more.
   */
  private int selectedPosition = -1;
  private Context context;

  /**
   * There are no backing item objects: getItem returns null and getItemId returns 0 for the one
   * row.
   */
  public final Object getItem(int position) {
    return null;
  }

  public final long getItemId(int position) {
    return 0;
  }

  public final View getView(int position, View convertView, ViewGroup viewParent) {
    View view;
    // A recycled row is safe to reuse because every branch below resets the icon, arrow, name,
    // text colour and background.
    if (convertView == null) {
      view = LayoutInflater.from(this.context).inflate(R.layout.left_menu_user_row, viewParent, false);
    }
    else {
      view = convertView;
    }

    ImageView imageView = (ImageView)view.findViewById(R.id.left_menu_user_logo);
    ImageView arrowIcon = (ImageView)view.findViewById(R.id.left_menu_user_arrow);
    TextView userNameTextView = (TextView)view.findViewById(R.id.user_name);
    arrowIcon.setImageResource(R.drawable.left_menu_row_arrow_blue);

    if (HUDWAYApp.locationHolder.user == null || (HUDWAYApp.locationHolder.user instanceof FreeUserState)) {
      userNameTextView.setText(this.context.getResources().getString(R.string.Social_login_button));

      if (this.selectedPosition >= 0) {
        imageView.setImageResource(R.drawable.left_menu_row_user_selected);
      }
      else {
        imageView.setImageResource(R.drawable.left_menu_row_user);
      }
    }
    else {
      userNameTextView.setText(HUDWAYApp.locationHolder.user.getName());
      Bitmap processedAvatar = null;

      // A signed-in user with a null name gets the placeholder icon, even if an avatar exists.
      if (HUDWAYApp.locationHolder.user.getName() != null) {
        Bitmap avatar = HUDWAYApp.locationHolder.user.getAvatar();

        // Clip the avatar to a circle.
        if (avatar != null) {
          // ARGB_8888 gives an alpha channel, so the area outside the circle can stay transparent.
          processedAvatar = Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), Bitmap.Config.ARGB_8888);
          Canvas avatarCanvas = new Canvas(processedAvatar);

          Paint paint = new Paint();
          Rect srcRect = new Rect(0, 0, avatar.getWidth(), avatar.getHeight());
          Rect rect = new Rect(0, 0, avatar.getWidth(), avatar.getHeight());

          paint.setAntiAlias(true);

          // Clears the new bitmap to fully transparent before the circular mask is drawn.
          avatarCanvas.drawARGB(0, 0, 0, 0);
          paint.setColor(0xFF424242);
          // The circle is centred on the bitmap with a radius of half the width, using integer
          // division. For a 100x60 avatar the centre is (50,30) and the radius is 50, so the
          // circle overshoots the height and the top and bottom are cut flat.
          avatarCanvas.drawCircle((float)(avatar.getWidth() / 2), (float)(avatar.getHeight() / 2), (float)(avatar.getWidth() / 2), paint);

          // SRC_IN keeps avatar pixels only where the opaque circle was drawn, so the paint colour
          // sets coverage and does not tint the image.
          paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
          avatarCanvas.drawBitmap(avatar, srcRect, rect, paint);
        }

        if (processedAvatar != null) {
          imageView.setImageBitmap(processedAvatar);
        }
        else {
          imageView.setImageResource(R.drawable.left_menu_row_user);
        }
      }
      else {
        imageView.setImageResource(R.drawable.left_menu_row_user);
      }
    }

    if (this.selectedPosition >= 0) {
      userNameTextView.setTextColor(this.context.getResources().getColor(R.color.left_menu_user_row_text_selected));
      view.setBackgroundResource(R.color.left_menu_user_row_background_selected);
    }
    else {
      userNameTextView.setTextColor(this.context.getResources().getColor(R.color.left_menu_user_row_text));
      view.setBackgroundResource(R.color.left_menu_user_row_background);
    }
    return view;
  }

  public LeftMenuUserAdapter(Context context) {
    this.context = context;
  }

  /**
   * Always one row, whatever the user state.
   */
  public final int getCount() {
    return 1;
  }

  public final void clearSelection() {
    this.selectedPosition = -1;
    this.notifyDataSetChanged();
  }

  public final void setSelectedPosition(int position) {
    if (this.selectedPosition != position) {
      this.selectedPosition = position;
      this.notifyDataSetChanged();
    }
  }
}
