/*
 * Property list for users whose createProperty yields a UserProperty with key -1, the same value
 * parseKey returns for unknown names.
 */
package unnamed;

public final class UserPropertyList extends PropertyStore<UserProperty> {
	@Override
	public final UserProperty createProperty() {
		return new UserProperty(-1);
	}

}
