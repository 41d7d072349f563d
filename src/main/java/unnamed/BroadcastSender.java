package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Broadcasts intents to receivers inside this process. Matching receivers are queued when sent
 * and called on the main looper.
 */
public final class BroadcastSender {
	private static BroadcastSender instance;

	private final Context appContext;
	private final OwnerHandler handler;
	private final List<Registration> registrations = new ArrayList<Registration>();
	private final List<Delivery> pending = new ArrayList<Delivery>();

	private BroadcastSender(Context context) {
		this.appContext = context;
		this.handler = new OwnerHandler(this, context.getMainLooper());
	}

	public static BroadcastSender getInstance(Context context) {
		synchronized (BroadcastSender.class) {
			if (instance == null) {
				instance = new BroadcastSender(context.getApplicationContext());
			}
			return instance;
		}
	}

	public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		synchronized (this.registrations) {
			this.registrations.add(new Registration(receiver, filter));
		}
	}

	/**
	 * Queues the intent for every receiver whose filter matches it; false when none matches.
	 */
	public boolean sendBroadcast(Intent intent) {
		List<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();
		synchronized (this.registrations) {
			for (Registration registration : this.registrations) {
				int match = registration.filter.match(intent.getAction(), intent.resolveTypeIfNeeded(this.appContext.getContentResolver()), intent.getScheme(), intent.getData(), intent.getCategories(), "BroadcastSender");
				if (match >= 0) {
					receivers.add(registration.receiver);
				}
			}
		}
		if (receivers.isEmpty()) {
			return false;
		}
		synchronized (this.pending) {
			this.pending.add(new Delivery(intent, receivers));
			if (!this.handler.hasMessages(1)) {
				this.handler.sendEmptyMessage(1);
			}
		}
		return true;
	}

	/**
	 * Delivers the queued broadcasts; called by OwnerHandler on the main looper.
	 */
	static void access$2400(BroadcastSender sender) {
		while (true) {
			Delivery[] deliveries;
			synchronized (sender.pending) {
				if (sender.pending.isEmpty()) {
					return;
				}
				deliveries = sender.pending.toArray(new Delivery[sender.pending.size()]);
				sender.pending.clear();
			}
			for (Delivery delivery : deliveries) {
				for (BroadcastReceiver receiver : delivery.receivers) {
					receiver.onReceive(sender.appContext, delivery.intent);
				}
			}
		}
	}

	static final class Registration {
		final BroadcastReceiver receiver;
		final IntentFilter filter;

		Registration(BroadcastReceiver receiver, IntentFilter filter) {
			this.receiver = receiver;
			this.filter = filter;
		}
	}

	static final class Delivery {
		final Intent intent;
		final List<BroadcastReceiver> receivers;

		Delivery(Intent intent, List<BroadcastReceiver> receivers) {
			this.intent = intent;
			this.receivers = receivers;
		}
	}
}
