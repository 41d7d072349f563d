/*
 * Receives the result of the Facebook login view that FacebookSocial.publish lays over the screen
 * when no token is stored. It first removes that view from its parent. With no error it shows the
 * navigator again and calls publish once more with the original arguments, which takes the request
 * path if the login stored a token. With an error it hides the navigator and passes the error to
 * the caller's listener.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.EVLARIX.HUDWAY.Controllers.TrackPage.TrackPageFragment;
import com.EVLARIX.HUDWAY.View.UISocial.UISocialLoginView;

final class FacebookLoginCallback implements ResultWithCodeListener
{
    /*Properties*/
    final FacebookSocial owner;
    final View view;
    final UISocialLoginView loginView;
    final TrackPageFragment fragment;
    final AuthenticatedUser user;
    final int stageId;
    final Bitmap bitmap;
    final SocialResultListener callback;

    /*Constructors*/
    FacebookLoginCallback(FacebookSocial owner, View view, UISocialLoginView loginView, TrackPageFragment fragment, AuthenticatedUser user, int stageId, Bitmap bitmap, SocialResultListener callback)
    {
        this.owner = owner;
        this.view = view;
        this.loginView = loginView;
        this.fragment = fragment;
        this.user = user;
        this.stageId = stageId;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    /*Public*/
    @Override
    public final void onResultWithCode(int code, ServiceError error)
    {
        ((ViewGroup)this.view).removeView(this.loginView);
        if (error == null)
        {
            this.fragment.getNavigator().showWithoutMessage();
            this.owner.publish(this.user, this.stageId, this.bitmap, this.fragment, this.view, this.callback);
        }
        else
        {
            this.fragment.getNavigator().hide();
            this.callback.onResult(error);
        }
    }
}
