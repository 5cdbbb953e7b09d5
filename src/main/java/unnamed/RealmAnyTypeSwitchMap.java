/*
 * Table mapping RealmAny.Type ordinals to switch case numbers: INT maps to 1, every other type
 * stays 0.
 */
package unnamed;

import io.realm.kotlin.types.RealmAny;

public abstract class RealmAnyTypeSwitchMap {
	public static final int[] $SwitchMap$io$realm$kotlin$types$RealmAny$Type;

	static {
		int[] mapping = new int[RealmAny.Type.values().length];
		try {
			mapping[RealmAny.Type.INT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$io$realm$kotlin$types$RealmAny$Type = mapping;
	}
}
