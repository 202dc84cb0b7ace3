// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package toolkit.core.physics.box.data;

/**
 * Tags a fixture with its owner and a type number.
 */
public class UserData {
	private final Object owner;
	private final int type;

	public UserData(Object owner, int type) {
		this.owner = owner;
		this.type = type;
	}

	/** Whether a fixture's user data is a tag of this type. */
	public static boolean hasType(Object data, int type) {
		return data instanceof UserData && ((UserData) data).type == type;
	}

	/** The owner of a fixture's tag, as the given class. */
	public static <T> T as(Object data, Class<T> type) {
		return type.cast(((UserData) data).owner);
	}
}
