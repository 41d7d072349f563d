/*
 * Receives loaded address lists, or a completion signal from save and delete.
 */
package unnamed;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

import java.util.List;

public interface AddressListener {

    public void onAddresses(List<Address> addresses);
    public void onDone();
}
