/*
 * Handles messages on the given Looper's thread: a message with what equal to 1 calls
 * BroadcastSender.access$2400 with the owner, and any other code falls back to the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class OwnerHandler extends Handler {
  final BroadcastSender owner;

  OwnerHandler(BroadcastSender owner, Looper looper) {
    super(looper);
    this.owner = owner;
  }

  @Override
  public final void handleMessage(Message message) {
    switch (message.what)
    {
    case 1:
      BroadcastSender.access$2400(owner);
      break;
    default: 
      super.handleMessage(message);
    }
  }
}
