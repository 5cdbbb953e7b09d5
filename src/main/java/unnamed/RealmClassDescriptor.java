/*
 * Contract for a Realm model class's metadata: its class, kind, name, fields and primary key, with
 * factories for new instances and its schema.
 */
package unnamed;

import io.realm.kotlin.schema.RealmClassKind;

import java.util.Map;

import kotlin.reflect.KClass;
import kotlin.reflect.KMutableProperty1;

public interface RealmClassDescriptor {
    KClass getIo_realm_kotlin_class();

    RealmClassKind getIo_realm_kotlin_classKind();

    String getIo_realm_kotlin_className();

    Map getIo_realm_kotlin_fields();

    KMutableProperty1 getIo_realm_kotlin_primaryKey();

    Object io_realm_kotlin_newInstance();

    RealmClassSchema io_realm_kotlin_schema();
}
