package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

final class ServiceBinderConnection implements ServiceConnection
{

    final LinkedBlockingQueue binderQueue;
    boolean connected;

    private ServiceBinderConnection()
    {
        connected = false;
        // Capacity one: a second connect blocks in put until the first binder is taken.
        binderQueue = new LinkedBlockingQueue(1);
    }

    public final void onServiceConnected(ComponentName name, IBinder service)
    {
        try
        {
            // An interrupt drops this binder silently.
            binderQueue.put(service);
        }
        catch (InterruptedException ex)
        {

        }
    }

    public final void onServiceDisconnected(ComponentName name)
    {
    }
}
