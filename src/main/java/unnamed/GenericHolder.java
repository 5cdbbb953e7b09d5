/*
 * Bundles many unrelated helpers into one class whose four Object slots, first to fourth, mean
 * different things depending on which constructor built the holder; each constructor records its
 * role in kind. The roles are view bindings, an emoji codepoint index, a serial task queue, lookup
 * of classes and enum entries from protobuf metadata, a platform notification builder, collectors
 * for annotation arguments, a native Realm list, phone-number metadata loading, an
 * analytics-latched state restore and a dependency-graph sort. Every method casts the slots to the
 * types its matching constructor stored, so a method must only be called on a holder built for
 * that role.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.IconCompat;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.hbb20.R;

import io.michaelrocks.libphonenumber.android.MetadataLoader;
import io.michaelrocks.libphonenumber.android.Phonemetadata;
import io.michaelrocks.libphonenumber.android.metadata.init.MetadataParser;
import io.realm.kotlin.UpdatePolicy;
import io.realm.kotlin.internal.interop.LongPointerWrapper;
import io.realm.kotlin.internal.interop.NativePointer;
import io.realm.kotlin.internal.interop.realm_value_t;
import io.realm.kotlin.internal.interop.realmcJNI;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public final class GenericHolder implements ArgumentVisitor, ArrayArgumentVisitor, AnalyticsEventReceiver, BundleRestorer, CancelListener, ListOperator, ClassDataFinder {
    /**
     * Lazily created by getInstance as a kind 0 holder, which takes the default branch of the int
     * constructor.
     */
    public static GenericHolder instance;
    /**
     * Role tag written by every constructor; flush switches on it to pick between the
     * nested-annotation (9), member-annotation (1) and array-argument behaviour.
     */
    public int kind;
    /**
     * The four slots are untyped; their meaning is fixed by the constructor, for example the Realm
     * list role keeps its converter in third and its native pointer in fourth.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    // region CTORS
    public GenericHolder(int i, boolean b) {
        super();
        // Only the tag is set here, so all four slots stay null and the boolean argument has no
        // effect.
        kind = i;
    }

    /**
     * Stores the four values in argument order; the view-binding factories use it with kinds 20,
     * 21 and 29, putting the root view in first.
     */
    public GenericHolder(Object o1, Object o2, Object o3, Object o4, int i) {
        super();
        this.kind = i;
        this.first = o1;
        this.second = o2;
        this.third = o3;
        this.fourth = o4;
    }

    /**
     * The first ViewGroup argument is not stored; detachView reads first as the animated view,
     * second as its container, third as the animation info and fourth as the operation.
     */
    public GenericHolder(ViewGroup viewGroup, View view, ViewGroup viewGroup2, View secondView, View thirdView, int i) {
        super();
        kind = i;
        first = view;
        second = viewGroup2;
        third = secondView;
        fourth = thirdView;
    }

    /**
     * Indexes emoji metadata as kind 23: second receives each entry's codepoint as chars, third is
     * the root of a lookup tree filled with every entry, fourth keeps the typeface and first the
     * metadata list.
     */
    public GenericHolder(Typeface typeface, MetadataList metadataList) {
        super();
        kind = 23;
        this.fourth = typeface;
        this.first = metadataList;
        this.third = new MetadataNode(1024);
        // fieldOffset yields 0 when field 6 is absent from the table, and the count then falls
        // back to 0, giving an empty char array and no entries.
        final int offset = metadataList.fieldOffset(6);
        int count;
        if (offset != 0) {
            int vectorStart = offset + metadataList.tablePosition;
            // The field holds a relative offset: the int stored at vectorStart is added to
            // vectorStart to reach the vector, whose first int is its element count.
            int vector = ((ByteBuffer) metadataList.buffer).getInt(vectorStart) + vectorStart;
            count = ((ByteBuffer) metadataList.buffer).getInt(vector);
        } else {
            count = 0;
        }
        // Two chars are reserved per entry so a supplementary codepoint, which needs a surrogate
        // pair, still fits; for entry 3 the chars go to indices 6 and 7.
        this.second = new char[count * 2];
        // The same vector length is read again to bound the loop, so the loop count equals the
        // array size chosen above.
        final int offset2 = metadataList.fieldOffset(6);
        int length;
        if (offset2 != 0) {
            int vectorStart = offset2 + metadataList.tablePosition;
            int vector = ((ByteBuffer) metadataList.buffer).getInt(vectorStart) + vectorStart;
            length = ((ByteBuffer) metadataList.buffer).getInt(vector);
        } else {
            length = 0;
        }
        for (int j = 0; j < length; ++j) {
            final EmojiMetadata metadata = new EmojiMetadata(this, j);
            final MetadataItem item = metadata.getMetadataItem();
            final int itemOffset = item.fieldOffset(4);
            // Field 4 of an item holds its codepoint; when that field is absent the codepoint is
            // taken as 0.
            final int codepoint = (itemOffset != 0) ? ((ByteBuffer) item.buffer).getInt(itemOffset + item.tablePosition) : 0;
            // A codepoint in the basic plane writes only one char, leaving the second reserved
            // slot of that entry at its default value.
            Character.toChars(codepoint, (char[]) this.second, j * 2);
            // An entry with no codepoints would give an end index of -1 for the tree insertion, so
            // checkArgument rejects it with an IllegalArgumentException first.
            androidx.core.util.Preconditions.checkArgument(metadata.getCodepointsLength() > 0, "invalid metadata codepoint length");
            ((MetadataNode) this.third).put(metadata, 0, metadata.getCodepointsLength() - 1);
        }
    }

    /**
     * Sets up a serial task queue as kind 14: second is the tail of the task chain, third is the
     * lock guarding it, fourth a per-thread value, and a kind-4 runnable is posted to the executor
     * at once.
     */
    public GenericHolder(ExecutorService readExecutor) {
        super();
        this.kind = 14;
        // The chain starts from an already completed task with a null result, so the first
        // submitted callable can run without waiting.
        this.second = com.google.android.gms.tasks.Tasks.forResult(null);
        this.third = new Object();
        this.fourth = new ThreadLocal<>();
        this.first = readExecutor;
        readExecutor.execute(new HolderRunnable(this, 4));
    }

    /**
     * Indexes the classes of one package fragment by ClassId as kind 28, so findClass can answer a
     * lookup with a single map access.
     */
    public GenericHolder(ProtoBuf.PackageFragment packageFragment, NameResolver nameResolver, MetadataVersion metadataVersion, ClassIdConsumer classSource) {
        super();
        this.kind = 28;
        NullChecks.checkNotNullParameter(metadataVersion, "metadataVersion");
        this.first = nameResolver;
        this.second = metadataVersion;
        this.third = classSource;
        final Iterable classList = packageFragment.getClass_List();
        NullChecks.checkNotNullExpressionValue(classList, "getClass_List(...)");
        // collectionSizeOrDefault uses the real size when the source is a Collection and 10
        // otherwise; capacities below 16 are raised to 16.
        final int mapCapacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(classList, 10));
        final int capacity = mapCapacity < 16 ? 16 : mapCapacity;
        // A LinkedHashMap keeps classes in the order the fragment lists them.
        Map nameToClassProto = new LinkedHashMap<>(capacity);
        for (Object o : classList) {
            ProtoBuf.Class protoBuf$Class = (ProtoBuf.Class) o;
            // If two protos resolve to the same ClassId, the later one replaces the earlier.
            nameToClassProto.put(((NameResolver) this.first).getClassId(protoBuf$Class.getFqName()), o);
        }
        this.fourth = nameToClassProto;
    }

    /**
     * Builds a platform Notification.Builder as kind 26 from a config: third keeps the config,
     * first its context, second the builder and fourth an extras bundle; buildNotification
     * finishes the job.
     */
    public GenericHolder(NotificationConfig builder) {
        super();
        this.kind = 26;
        new ArrayList<>();
        this.fourth = new Bundle();
        this.third = builder;
        final Context context = builder.context;
        this.first = context;
        // The builder is created for the config's channel id, which later decides whether the
        // sound, lights and vibration are reset.
        final Notification.Builder notificationBuilder = NotificationApi26.createBuilder(context, builder.channelId);
        this.second = notificationBuilder;
        final Notification templateNotification = builder.notification;
        // Each flag bit becomes a boolean, so flags holding FLAG_AUTO_CANCEL give
        // setAutoCancel(true); FLAG_HIGH_PRIORITY is passed as the high-priority argument of
        // setFullScreenIntent with a null intent.
        notificationBuilder.setWhen(templateNotification.when).setSmallIcon(templateNotification.icon, templateNotification.iconLevel).setContent(templateNotification.contentView).setTicker(templateNotification.tickerText, null).setVibrate(templateNotification.vibrate).setLights(templateNotification.ledARGB, templateNotification.ledOnMS, templateNotification.ledOffMS).setOngoing((templateNotification.flags & Notification.FLAG_ONGOING_EVENT) != 0x0).setOnlyAlertOnce((templateNotification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0x0).setAutoCancel((templateNotification.flags & Notification.FLAG_AUTO_CANCEL) != 0x0).setDefaults(templateNotification.defaults).setContentTitle(builder.contentTitle).setContentText(builder.contentText).setContentInfo(null).setContentIntent(builder.contentIntent).setDeleteIntent(templateNotification.deleteIntent).setFullScreenIntent(null, (templateNotification.flags & Notification.FLAG_HIGH_PRIORITY) != 0x0).setNumber(builder.number).setProgress(builder.progressMax, builder.progress, builder.progressIndeterminate);
        final IconCompat largeIcon = builder.largeIcon;
        // With no large icon, null is passed through to clear it rather than skipping the call.
        NotificationApi23.setLargeIcon(notificationBuilder, (largeIcon == null) ? null : largeIcon.toIcon(context));
        notificationBuilder.setSubText(null).setUsesChronometer(false).setPriority(builder.priority);
        for (final NotificationAction action : (ArrayList<NotificationAction>) builder.actions) {
            // An action that only carries a resource id gets an IconCompat created from it and
            // stored on the action, so later passes reuse that icon; an id of 0 leaves the action
            // without one.
            if (action.icon == null) {
                final int iconId = action.iconId;
                if (iconId != 0) {
                    action.icon = IconCompat.createWithResource(null, "", iconId);
                }
            }
            final IconCompat actionIcon = action.icon;
            final Notification.Action.Builder a = NotificationApi23.createActionBuilder((actionIcon != null) ? actionIcon.toIcon(null) : null, action.title, action.actionIntent);
            final Bundle actionExtras = action.extras;
            // The action's extras are copied so the keys added below never land in the action's
            // own bundle.
            Bundle bundle;
            if (actionExtras != null) {
                bundle = new Bundle(actionExtras);
            } else {
                bundle = new Bundle();
            }
            final boolean c = action.allowGeneratedReplies;
            bundle.putBoolean("android.support.allowGeneratedReplies", c);
            final int sdkInt = Build.VERSION.SDK_INT;
            NotificationApi24.setAllowGeneratedReplies(a, c);
            // The semantic action is always 0 here; the matching platform setter exists only from
            // API 28, so it is guarded by the SDK level.
            bundle.putInt("android.support.action.semanticAction", 0);
            if (sdkInt >= 28) {
                NotificationApi28.setSemanticAction(a, 0);
            }
            if (sdkInt >= 29) {
                NotificationApi29.setContextual(a, false);
            }
            if (sdkInt >= 31) {
                NotificationApi31.setAuthenticationRequired(a, false);
            }
            bundle.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface);
            // The extras bundle is attached before the action is built and added, so the built
            // action carries the reply and user-interface flags.
            NotificationApi20.addExtras(a, bundle);
            NotificationApi20.addAction((Notification.Builder) this.second, NotificationApi20.build(a));
        }
        final Bundle extras = builder.extras;
        // The config's extras are merged into the holder's own bundle, separately from
        // builder.extras, which is passed to setExtras further down.
        if (extras != null) {
            ((Bundle) this.fourth).putAll(extras);
        }
        final int version = Build.VERSION.SDK_INT;
        ((Notification.Builder) this.second).setShowWhen(builder.showWhen);
        NotificationApi20.setLocalOnly((Notification.Builder) this.second, builder.localOnly);
        NotificationApi20.setGroup((Notification.Builder) this.second, null);
        NotificationApi20.setSortKey((Notification.Builder) this.second, null);
        NotificationApi20.setGroupSummary((Notification.Builder) this.second, false);
        NotificationApi21.setCategory((Notification.Builder) this.second, null);
        NotificationApi21.setColor((Notification.Builder) this.second, builder.color);
        NotificationApi21.setVisibility((Notification.Builder) this.second, builder.visibility);
        NotificationApi21.setPublicVersion((Notification.Builder) this.second, null);
        // Sound and audio attributes come straight from the template notification.
        NotificationApi21.setSound((Notification.Builder) this.second, templateNotification.sound, templateNotification.audioAttributes);
        ArrayList people = builder.people;
        final ArrayList persons = builder.persons;
        // Below API 28 the persons are turned into URIs and merged into the plain people list; an
        // empty persons list gives an empty URI list.
        if (version < 28) {
            ArrayList personUris;
            if (persons == null) {
                personUris = null;
            } else {
                personUris = new ArrayList<>(persons.size());
                final Iterator personIterator = persons.iterator();
                if (personIterator.hasNext()) {
                    personIterator.next().getClass();
                    throw new ClassCastException();
                }
            }
            if (personUris != null) {
                if (people == null) {
                    people = personUris;
                } else {
                    // ArraySet removes duplicates while merging, so URIs [a] with people [a, b]
                    // become two entries; the set's iteration order replaces the original order.
                    final androidx.collection.ArraySet set = new androidx.collection.ArraySet(personUris.size() + people.size());
                    set.addAll(personUris);
                    set.addAll(people);
                    people = new ArrayList<>(set);
                }
            }
        }
        // Each remaining entry is added as a person string on the builder.
        if (people != null && !people.isEmpty()) {
            for (String person : (ArrayList<String>) people) {
                NotificationApi21.addPerson((Notification.Builder) this.second, person);
            }
        }
        final ArrayList invisibleActions = builder.invisibleActions;
        // Invisible actions are published under "invisible_actions" inside the
        // "android.car.EXTENSIONS" bundle, both in builder.extras and in the holder's own extras.
        if (invisibleActions.size() > 0) {
            if (builder.extras == null) {
                builder.extras = new Bundle();
            }
            Bundle carExtensions;
            if ((carExtensions = builder.extras.getBundle("android.car.EXTENSIONS")) == null) {
                carExtensions = new Bundle();
            }
            // The copy is taken before the actions are added, so the holder's bundle gets its own
            // car-extensions object while both still end up with the same actions bundle.
            final Bundle carExtensionsCopy = new Bundle(carExtensions);
            final Bundle invisibleActionBundles = new Bundle();
            for (int i = 0; i < invisibleActions.size(); ++i) {
                // Each action is keyed by its position as text, so the third invisible action is
                // stored under "2".
                final String actionKey = Integer.toString(i);
                final NotificationAction invisibleAction = (NotificationAction) invisibleActions.get(i);
                final Bundle actionBundle = new Bundle();
                if (invisibleAction.icon == null) {
                    final int iconId = invisibleAction.iconId;
                    if (iconId != 0) {
                        invisibleAction.icon = IconCompat.createWithResource(null, "", iconId);
                    }
                }
                final IconCompat actionIcon = invisibleAction.icon;
                // Only a resource id is recorded for the icon, and 0 when the action has none.
                actionBundle.putInt("icon", (actionIcon == null) ? 0 : actionIcon.getResId());
                actionBundle.putCharSequence("title", invisibleAction.title);
                actionBundle.putParcelable("actionIntent", invisibleAction.actionIntent);
                final Bundle actionExtras = invisibleAction.extras;
                Bundle actionExtrasCopy;
                if (actionExtras != null) {
                    actionExtrasCopy = new Bundle(actionExtras);
                } else {
                    actionExtrasCopy = new Bundle();
                }
                actionExtrasCopy.putBoolean("android.support.allowGeneratedReplies", invisibleAction.allowGeneratedReplies);
                actionBundle.putBundle("extras", actionExtrasCopy);
                // Remote inputs are always written as null for these actions, and the semantic
                // action as 0.
                actionBundle.putParcelableArray("remoteInputs", null);
                actionBundle.putBoolean("showsUserInterface", invisibleAction.showsUserInterface);
                actionBundle.putInt("semanticAction", 0);
                invisibleActionBundles.putBundle(actionKey, actionBundle);
            }
            carExtensions.putBundle("invisible_actions", invisibleActionBundles);
            carExtensionsCopy.putBundle("invisible_actions", invisibleActionBundles);
            if (builder.extras == null) {
                builder.extras = new Bundle();
            }
            builder.extras.putBundle("android.car.EXTENSIONS", carExtensions);
            ((Bundle) this.fourth).putBundle("android.car.EXTENSIONS", carExtensionsCopy);
        }
        final int buildVersion = Build.VERSION.SDK_INT;
        ((Notification.Builder) this.second).setExtras(builder.extras);
        NotificationApi24.setRemoteInputHistory((Notification.Builder) this.second, null);
        NotificationApi26.setBadgeIconType((Notification.Builder) this.second, 0);
        NotificationApi26.setSettingsText((Notification.Builder) this.second, null);
        NotificationApi26.setShortcutId((Notification.Builder) this.second, null);
        NotificationApi26.setTimeoutAfter((Notification.Builder) this.second, 0L);
        NotificationApi26.setGroupAlertBehavior((Notification.Builder) this.second, 0);
        // When a channel id is set, the builder's sound, defaults, lights and vibration are reset,
        // leaving those settings to the channel.
        if (!TextUtils.isEmpty(builder.channelId)) {
            ((Notification.Builder) this.second).setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
        }
        if (buildVersion >= 28) {
            final Iterator personIterator = persons.iterator();
            if (personIterator.hasNext()) {
                personIterator.next().getClass();
                throw new ClassCastException();
            }
        }
        // The system contextual actions flag and bubble metadata exist only from API 29.
        if (buildVersion >= 29) {
            NotificationApi29.setAllowSystemGeneratedContextualActions((Notification.Builder) this.second, builder.allowSystemActions);
            NotificationApi29.setBubbleMetadata((Notification.Builder) this.second, null);
        }
    }

    /**
     * Collects the annotations of one member as kind 1: first is the member signature, second the
     * list being filled, and third and fourth the shared collector whose map flush writes into.
     */
    public GenericHolder(AnnotationCollector collector, MemberSignature signature) {
        super();
        this.kind = 1;
        this.fourth = collector;
        kind = 1;
        this.third = collector;
        this.first = signature;
        this.second = new ArrayList<>();
    }

    /**
     * Collects the elements of an array-valued annotation argument as kind 10: first is the
     * growing element list, second the loader, third the argument name and fourth the visitor of
     * the annotation that owns the argument.
     */
    public GenericHolder(AnnotationLoader loader, Name name, AnnotationArgumentsVisitor visitor) {
        super();
        this.kind = 10;
        this.second = loader;
        this.third = name;
        this.fourth = visitor;
        this.first = new ArrayList();
    }

    /**
     * Wraps one nested annotation inside an array argument as kind 9: the child visitor sits in
     * first and second, third is the parent array holder and fourth the list the loader fills with
     * the finished annotation.
     */
    public GenericHolder(AnnotationArgumentsVisitor visitor, GenericHolder parent, ArrayList values) {
        super();
        this.kind = 9;
        this.second = visitor;
        this.third = parent;
        this.fourth = values;
        this.first = visitor;
    }

    /**
     * Prepares enum entry lookup for a class as kind 16: first maps entry names to their protos in
     * declaration order, second and third are lazy values created through the class's storage
     * manager.
     */
    public GenericHolder(DeserializedClassDescriptor enumClass) {
        super();
        this.kind = 16;
        this.fourth = enumClass;
        final Iterable enumEntries = enumClass.classProto.getEnumEntryList();
        NullChecks.checkNotNullExpressionValue(enumEntries, "getEnumEntryList(...)");
        final int mapCapacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(enumEntries, 10));
        int capacity = mapCapacity;
        if (mapCapacity < 16) {
            capacity = 16;
        }
        Map nameToEnumEntry = new LinkedHashMap(capacity);
        for (Object o : enumEntries) {
            ProtoBuf.EnumEntry entry = (ProtoBuf.EnumEntry) o;
            // Entry names are resolved through the class's own name resolver; a repeated name
            // keeps the last entry.
            nameToEnumEntry.put(((NameResolver) enumClass.context.nameResolver).getName(entry.getName()), o);
        }
        this.first = nameToEnumEntry;
        this.second = ((DeserializationComponents) enumClass.context.components).storageManager.createLazyValue(new PairLambda(3, this, enumClass));
        final StorageManager storageManager = ((DeserializationComponents) enumClass.context.components).storageManager;
        final HolderLambda lambda = new HolderLambda(this, 7);
        this.third = new LazyValue(storageManager, lambda);
    }

    /**
     * Sets up two memoized lookups as kind 25 over the storage manager; loadClass goes through the
     * one in fourth, so equal requests share one result.
     */
    public GenericHolder(StorageManager storageManager, ModuleDescriptor module) {
        super();
        this.kind = 25;
        NullChecks.checkNotNullParameter(module, "module");
        this.first = storageManager;
        this.second = module;
        this.third = storageManager.createMemoizedFunction(new NotFoundClassesLambda(this, 0));
        this.fourth = storageManager.createMemoizedFunction(new NotFoundClassesLambda(this, 1));
    }

    /**
     * Operates on one native Realm list as kind 27: first is the mediator, second the realm
     * reference, third converts between Java values and native values, and fourth wraps the native
     * list pointer.
     */
    public GenericHolder(ProxyHolder mediator, ClassMetadata realmReference, ValueConverter converter, LongPointerWrapper ptr) {
        super();
        this.kind = 27;
        NullChecks.checkNotNullParameter(mediator, "mediator");
        NullChecks.checkNotNullParameter(realmReference, "realmReference");

        this.first = mediator;
        this.second = realmReference;
        this.third = converter;
        this.fourth = ptr;
    }

    /**
     * Loads phone-number metadata files on demand as kind 12: the loader opens a file, the parser
     * reads it, the container receives the results and fourth records the names of files already
     * loaded.
     */
    public GenericHolder(MetadataLoader loader, MetadataParser parser, CompositeMetadataSource container) {
        super();
        this.kind = 12;
        this.first = loader;
        this.second = parser;
        this.third = container;
        this.fourth = new ConcurrentHashMap<>();
    }

    /**
     * Bridges state restoring and analytics events as kind 11: third is the lock, first the
     * handler restoreState forwards to and second the time unit for its wait; fourth holds a latch
     * only while restoreState runs.
     */
    public GenericHolder(MultiCallbackHandler dependency, TimeUnit unit) {
        super();
        this.kind = 11;
        this.third = new Object();
        this.first = dependency;
        this.second = unit;
    }

    public GenericHolder(int kind) {
        super();
        this.kind = kind;
        // Kind 17 prepares the dependency graph used by visitDependencies: second maps each vertex
        // to its list of edges; every other kind, including the singleton's 0, gets only an empty
        // ArrayDeque in fourth.
        switch (kind) {
            case 17 : {
                this.first = new androidx.core.util.Pools.SimplePool(10);
                this.second = new androidx.collection.SimpleArrayMap();
                this.third = new ArrayList<Object>();
                this.fourth = new HashSet<Object>();
                break;
            }
            default : {
                this.first = null;
                this.second = null;
                this.third = null;
                this.fourth = new ArrayDeque<Object>();
                break;
            }
        }
    }

    /**
     * Looks the child views up one at a time and stops at the first missing one; i always holds
     * the id last tried, so the exception names exactly the view that is absent.
     */
    public static GenericHolder bindCheckBoxItem(View rootView) {

        int i;

        MaterialCheckBox checkbox;
        if ((checkbox = (MaterialCheckBox) ViewLookup.findChildViewById(i = R.id.checkbox, rootView)) != null) {

            ImageView ivArrow;
            if ((ivArrow = (ImageView) ViewLookup.findChildViewById(i = com.forextapp.forext.R.id.iv_arrow, rootView)) != null) {

                Space space;
                // The space view must be present for the binding to succeed.
                if ((space = (Space) ViewLookup.findChildViewById(i = com.forextapp.forext.R.id.space, rootView)) != null) {

                    MaterialTextView tvName;
                    if ((tvName = (MaterialTextView) ViewLookup.findChildViewById(i = com.forextapp.forext.R.id.tv_name, rootView)) != null) {

                        // Returns a kind 20 holder with the root layout in first, then the
                        // checkbox, the arrow image and the name text.
                        return new GenericHolder((LinearLayout) rootView, checkbox, ivArrow, tvName, 20);
                    }
                }
            }
        }
        // Example: with the checkbox and arrow present but no space view, i holds the space id and
        // the message ends with that id's resource name.
        final String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Binds the same checkbox row without an arrow; the root layout fills both first and third of
     * the kind 21 holder.
     */
    public static GenericHolder bindLayoutItem(View rootView) {

        int id;

        MaterialCheckBox checkbox;
        if ((checkbox = (MaterialCheckBox) ViewLookup.findChildViewById(id = R.id.checkbox, rootView)) != null) {

            LinearLayout layout = (LinearLayout) rootView;

            Space space;
            if ((space = (Space) ViewLookup.findChildViewById(id = com.forextapp.forext.R.id.space, rootView)) != null) {

                MaterialTextView tvName;
                if ((tvName = (MaterialTextView) ViewLookup.findChildViewById(id = com.forextapp.forext.R.id.tv_name, rootView)) != null) {

                    return new GenericHolder(layout, checkbox, layout, tvName, 21);
                }
            }
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Singleton instance.
     */
    public static synchronized GenericHolder getInstance() {
        // The method is synchronized, so concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new GenericHolder(0);
        }
        return instance;
    }

    public static GenericHolder inflateServerItem(LayoutInflater inflater, ViewGroup viewGroup) {

        // attachToRoot is false, so the parent is used only for layout parameters and the caller
        // must add the view itself.
        View inflate = inflater.inflate(com.forextapp.forext.R.layout.server_item, viewGroup, false);
        int id;

        ImageView imageCheck;
        if ((imageCheck = (ImageView) ViewLookup.findChildViewById(id = com.forextapp.forext.R.id.image_check, inflate)) != null) {

            ImageView imageServer;
            if ((imageServer = (ImageView) ViewLookup.findChildViewById(id = com.forextapp.forext.R.id.image_server, inflate)) != null) {

                AppCompatTextView textName;
                if ((textName = (AppCompatTextView) ViewLookup.findChildViewById(id = com.forextapp.forext.R.id.text_name, inflate)) != null) {

                    // Returns a kind 29 holder with the root layout first, then the check image,
                    // server image and name text.
                    return new GenericHolder((ConstraintLayout) inflate, imageCheck, imageServer, textName, 29);
                }
            }
        }
        final String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // endregion

    @Override
    public void addValue(Object nullValue) {
        // Runs on a kind 10 holder: the loader turns the raw value into a constant for this
        // argument's name before it is appended.
        ArrayList data = (ArrayList) this.first;
        AnnotationLoader loader = (AnnotationLoader) this.second;
        Name name = (Name) this.third;

        data.add(AnnotationLoader.createConstant(loader, name, nullValue));
    }

    /**
     * Appends a class literal element, wrapped as a normal class value.
     */
    @Override
    public void addRecord(ClassLiteral childValue) {
        ((ArrayList) this.first).add(new ClassLiteralValue(new NormalClassValue(childValue)));
    }

    /**
     * Answers from the kind 28 index and returns null for classes not in this package fragment; a
     * found class is first reported to the consumer in third, then returned with no source
     * element.
     */
    @Override
    public ClassData findClass(ClassId classId) {
        NullChecks.checkNotNullParameter(classId, "classId");
        Map classProtos = (LinkedHashMap) this.fourth;
        ProtoBuf.Class classProto = (ProtoBuf.Class) classProtos.get(classId);
        if (classProto == null) {
            return null;
        }
        ((ClassIdConsumer) this.third).invoke(classId);
        SourceElement source = SourceElement.NO_SOURCE;
        NameResolver nameResolver = (NameResolver) this.first;
        MetadataVersion metadataVersion = (MetadataVersion) this.second;
        return new ClassData(nameResolver, classProto, metadataVersion, source);
    }

    /**
     * Forwards the restore to the handler and then blocks for up to 500 units of the stored time
     * unit, half a second with milliseconds, until onEvent sees the "_ae" event; the lock in third
     * keeps two restores from sharing a latch.
     */
    @Override
    public void restoreState(Bundle bundle) {
        synchronized (this.third) {
            final JobKey logger = JobKey.DEFAULT;
            Objects.toString(bundle);
            logger.isLoggable(Log.VERBOSE);
            // The latch is installed before forwarding so an event raised during the handler's
            // call is already counted.
            this.fourth = new CountDownLatch(1);
            ((MultiCallbackHandler) this.first).restoreState(bundle);
            logger.isLoggable(Log.VERBOSE);
            try {
                // await returns false when the time runs out, which only leads to a warning; the
                // restore has already been forwarded either way.
                if (((CountDownLatch) this.fourth).await(500L, (TimeUnit) this.second)) {
                    logger.isLoggable(Log.VERBOSE);
                } else {
                    logger.warn("Timeout exceeded while awaiting app exception callback from Analytics listener.", null);
                }
            } catch (InterruptedException ex) {
                Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null);
            }
            // Clearing the latch makes onEvent ignore events that arrive after the wait.
            this.fourth = null;
        }
    }

    /**
     * Converts the value with toStorage then toRealmValue, with the native value owned by a scope,
     * inserts it at position n of the native list and then frees the scope.
     */
    @Override
    public void insertAt(final int n, Object value, UpdatePolicy policy, Map map) {
        NullChecks.checkNotNullParameter(policy, "updatePolicy");
        NullChecks.checkNotNullParameter(map, "cache");
        final MultiTypeHandler scope = new MultiTypeHandler(1);
        final ValueConverter converter = (ValueConverter) this.third;
        final realm_value_t a = converter.toRealmValue(scope, converter.toStorage(value));
        final long pointer = ((LongPointerWrapper) this.fourth).getPtr$cinterop_release();
        final int loaded = InteropConstants.initMarker;
        realmcJNI.realm_list_insert(pointer, n, a.swigCPtr, a);
        Unit instance = Unit.INSTANCE;
        // The converted value is only needed during the native call, so the scope is freed right
        // after it.
        scope.cleanupValues();
    }

    /**
     * Relies on indexOf, which returns -1 when the native list holds no equal value.
     */
    @Override
    public boolean contains(Object element) {
        return this.indexOf(element) != -1;
    }

    /**
     * Reads the current element before overwriting, so the previous value can be returned after
     * the native set.
     */
    @Override
    public Object setAt(int i, Object o, UpdatePolicy updatePolicy, LinkedHashMap linkedHashMap) {
        NullChecks.checkNotNullParameter(updatePolicy, "updatePolicy");
        final Object value = this.get(i);
        final MultiTypeHandler scope = new MultiTypeHandler(1);
        final ValueConverter converter = (ValueConverter) this.third;
        final realm_value_t a = converter.toRealmValue(scope, converter.toStorage(o));
        final long pointer = ((LongPointerWrapper) this.fourth).getPtr$cinterop_release();
        final int loaded = InteropConstants.initMarker;
        realmcJNI.realm_list_set(pointer, i, a.swigCPtr, a);
        Unit instance = Unit.INSTANCE;
        scope.cleanupValues();
        return value;
    }

    /**
     * Finishes whichever collection the holder was built for; the branch is chosen by kind, with
     * every kind other than 9 and 1 treated as an array argument.
     */
    @Override
    public void flush() {
        switch (this.kind) {
            // CollectionsKt.single throws unless the loader produced exactly one annotation; that
            // annotation is appended to the parent array holder's element list.
            case 9 : {
                ((AnnotationArgumentsVisitor) this.second).flush();
                ((ArrayList) ((GenericHolder) this.third).first).add(new AnnotationValue((AnnotationDescriptor) kotlin.collections.CollectionsKt.single((ArrayList) this.fourth)));
                break;
            }
            // An empty list is never stored, so a member without annotations leaves the
            // collector's map unchanged.
            case 1 : {
                final ArrayList list = (ArrayList) this.second;
                if (!list.isEmpty()) {
                    ((HashMap) ((AnnotationCollector) this.third).memberAnnotations).put((MemberSignature) this.first, list);
                    break;
                }
                break;
            }
            // Without an argument name nothing is recorded; otherwise the name is matched against
            // a value parameter of the annotation class.
            default : {
                final ArrayList elements = (ArrayList) this.first;
                final AnnotationArgumentsVisitor visitor = (AnnotationArgumentsVisitor) this.fourth;
                NullChecks.checkNotNullParameter(elements, "elements");
                final Name name = (Name) this.third;
                if (name != null) {
                    final ParameterDescriptor e = DescriptorHelpers.findValueParameter(name, (ClassDescriptor) visitor.annotationClass);
                    if (e != null) {
                        HashMap o = (HashMap) visitor.arguments;
                        // The elements are compacted and stored as a typed array using the
                        // parameter's declared type.
                        List n = kotlin.reflect.jvm.internal.impl.utils.CollectionsKt.compact(elements);
                        KotlinType type = ((VariableDescriptor) e).getType();
                        NullChecks.checkNotNullExpressionValue(type, "getType(...)");
                        NullChecks.checkNotNullParameter(n, "value");
                        o.put(name, new TypedArrayValue(n, type));
                    }
                    else if (((AnnotationLoader) visitor.loader).isRepeatableContainer((ClassId) visitor.annotationClassId) && NullChecks.areEqual(name.asString(), "value")) {
                        // With no matching parameter, a "value" argument of a repeatable container
                        // is unpacked so each contained annotation is added to the result on its
                        // own, and elements that are not annotations are skipped.
                        ArrayList o2 = new ArrayList();
                        for (Object next : elements) {
                            if (next instanceof AnnotationValue) {
                                o2.add(next);
                            }
                        }
                        for (final AnnotationValue annotationValue : (ArrayList<AnnotationValue>) o2) {
                            AnnotationDescriptor annotation = (AnnotationDescriptor) annotationValue.value;
                            ((List) visitor.result).add(annotation);
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Reads into a fresh native value, then converts in the reverse order of storing:
     * fromRealmValue first, fromStorage second.
     */
    @Override
    public Object get(int index) {
        LongPointerWrapper listPointer = (LongPointerWrapper) this.fourth;
        realm_value_t a = new realm_value_t();
        long pointer = listPointer.getPtr$cinterop_release();
        int loaded = InteropConstants.initMarker;
        realmcJNI.realm_list_get(pointer, index, a.swigCPtr, a);
        ValueConverter converter = (ValueConverter) this.third;
        return converter.fromStorage(converter.fromRealmValue(a));
    }

    /**
     * Forwards to the child visitor in first.
     */
    @Override
    public void putRecord(Name key, ClassLiteral value) {
        ((AnnotationArgumentsVisitor) this.first).putRecord(key, value);
    }

    /**
     * Delegates to the shared helper, which works through this list's own insert operations.
     */
    @Override
    public boolean addAll(int index, Collection collection, UpdatePolicy policy, Map map) {
        return NullChecks.insertAll(this, index, collection, policy, map);
    }

    /**
     * Converts the element the same way insertAt does so the native lookup compares like with
     * like.
     */
    @Override
    public int indexOf(Object element) {
        MultiTypeHandler childScope = new MultiTypeHandler(1);
        ValueConverter converter = (ValueConverter) this.third;
        realm_value_t childValue = converter.toRealmValue(childScope, converter.toStorage(element));
        LongPointerWrapper listPointer = (LongPointerWrapper) this.fourth;
        long[] outValue = new long[1];
        boolean[] outFound = new boolean[1];
        long pointer = listPointer.getPtr$cinterop_release();
        int loaded = InteropConstants.initMarker;
        realmcJNI.realm_list_find(pointer, childValue.swigCPtr, childValue, outValue, outFound);
        // The element's native value is needed no more once the lookup is done.
        childScope.cleanupValues();
        // The native index is a long and is narrowed to int; a miss gives -1.
        return (int) (outFound[0] ? outValue[0] : -1L);
    }

    /**
     * Forwards to the child visitor in first.
     */
    @Override
    public ArrayArgumentVisitor getChild(Name key) {
        return ((AnnotationArgumentsVisitor) this.first).getChild(key);
    }

    @Override
    public void putChild(Name key, ClassId typeId, Name value) {
        ((AnnotationArgumentsVisitor) this.first).putChild(key, typeId, value);
    }

    /**
     * Appends an enum entry element built from its class id and entry name.
     */
    @Override
    public void addEntry(ClassId typeId, Name targetId) {
        ((ArrayList) this.first).add(new EnumValue(typeId, targetId));
    }

    @Override
    public void putValue(Name key, Object value) {
        ((AnnotationArgumentsVisitor) this.first).putValue(key, value);
    }

    /**
     * The loader fills a fresh list with the nested annotation; the returned kind 9 holder's flush
     * moves that single annotation into this holder's elements.
     */
    @Override
    public ArgumentVisitor getOrCreateChild(ClassId classId) {

        ArrayList value = new ArrayList();
        SourceElement source = SourceElement.NO_SOURCE;
        AnnotationArgumentsVisitor childObjectValue = ((AnnotationLoader) this.second).loadAnnotation(classId, source, value);
        return new GenericHolder(childObjectValue, this, value);
    }

    public AnnotationArgumentsVisitor getOrCreateList(int index, ClassId typeId, SourceElement source) {
        MemberSignature signature = (MemberSignature) this.first;
        MemberSignature id = new MemberSignature(signature.signature + "@" + index);
        AnnotationCollector cache = (AnnotationCollector) this.fourth;
        List segments = (List) ((HashMap) cache.memberAnnotations).get(id);
        if (segments == null) {
            segments = new ArrayList<>();
            ((HashMap) cache.memberAnnotations).put(id, segments);
        }
        return ((AnnotationLoader) cache.loader).loadMemberAnnotation(typeId, source, segments);
    }

    @Override
    public void detachView() {
        // The animation is cleared before endViewTransition so the container can finish removing
        // the view, and only then is the special effect marked complete.
        final View view = (View) this.first;
        view.clearAnimation();
        ((ViewGroup) this.second).endViewTransition(view);
        ((androidx.fragment.app.AnimationInfo) this.third).completeSpecialEffect();
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Objects.toString((androidx.fragment.app.Operation) this.fourth);
        }
    }

    /**
     * The native list pointer is the one kept in fourth.
     */
    @Override
    public NativePointer nativePointer() {
        return (LongPointerWrapper) this.fourth;
    }

    @Override
    public ClassMetadata realmReference() {
        return (ClassMetadata) this.second;
    }

    /**
     * The child shares this holder's mediator and converter but uses the given reference and
     * pointer.
     */
    @Override
    public ListOperator createChild(ClassMetadata realmReference, LongPointerWrapper ptr) {
        NullChecks.checkNotNullParameter(realmReference, "realmReference");
        final ValueConverter converter = (ValueConverter) this.third;
        return new GenericHolder((ProxyHolder) this.first, realmReference, converter, ptr);
    }

    /**
     * Delegates to the shared helper, which works through this list's own lookup and removal.
     */
    @Override
    public boolean remove(Object element) {
        return NullChecks.removeElement(this, element);
    }

    @Override
    public ArgumentVisitor getSubChild(ClassId classId, Name name) {
        return ((AnnotationArgumentsVisitor) this.first).getSubChild(classId, name);
    }

    /**
     * Counts down only while restoreState is waiting and only for the "_ae" event; any other
     * event, or one arriving outside a restore, has no effect.
     */
    @Override
    public void onEvent(Bundle bundle, String eventName) {
        CountDownLatch latch = (CountDownLatch) this.fourth;

        if (latch == null) {
            return;
        }
        if ("_ae".equals(eventName)) {
            latch.countDown();
        }
    }

    /**
     * Slots map to fields as third platform, first version, fourth build version and second
     * jailbroken; missing names are appended in that order, so nulls in third and second give
     * "Missing required properties: platform jailbroken".
     */
    public OperatingSystemInfo buildProperties() {
        String missingFields = "";
        if (third == null) {
            missingFields = " platform";
        }
        if (first == null) {
            missingFields = missingFields.concat(" version");
        }
        if (fourth == null) {
            missingFields = kotlin.jvm.internal.Intrinsics.stringPlus(missingFields, " buildVersion");
        }
        if (second == null) {
            missingFields = kotlin.jvm.internal.Intrinsics.stringPlus(missingFields, " jailbroken");
        }
        if (missingFields.isEmpty()) {
            return new OperatingSystemInfo((Integer) third, (String) first, (String) fourth, (Boolean) second);
        }
        final String value = "Missing required properties:";
        throw new IllegalStateException(value.concat(missingFields));
    }

    /**
     * The style is applied to this holder before the platform build, and its class name is written
     * into the built notification's extras afterwards so the template can be identified.
     */
    public Notification buildNotification() {
        NotificationConfig builder = (NotificationConfig) this.third;
        NotificationStyle style = builder.style;
        if (style != null) {
            style.apply(this);
        }
        Notification notification = ((Notification.Builder) this.second).build();
        if (style != null) {
            builder.style.getClass();
        }
        if (style != null) {
            BaseBundle notificationExtras = notification.extras;
            if (!(notificationExtras == null)) {
                notificationExtras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", style.getClassName());
            }
        }
        return notification;
    }

    /**
     * Depth-first topological sort: elemList receives each vertex after all vertices it depends
     * on, and processedSet holds the vertices on the current path; with edges A to B, visiting A
     * yields [B, A].
     */
    public void visitDependencies(Object vertex, ArrayList elemList, HashSet processedSet) {
        if (elemList.contains(vertex)) {
            return;
        }
        // A vertex met again while still on the path closes a cycle, for example A to B and B to
        // A, and the sort is abandoned with an exception.
        if (processedSet.contains(vertex)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        processedSet.add(vertex);
        // A vertex with no entry in the edge map has no dependencies and is added directly.
        List<Object> edges = (ArrayList<Object>) ((androidx.collection.SimpleArrayMap) this.second).get(vertex);
        if (edges != null) {
            int s = edges.size();
            for (int i = 0; i < s; i++) {
                Object it = edges.get(i);
                this.visitDependencies(it, elemList, processedSet);
            }
        }
        // The vertex leaves the path before it is appended, so other branches can reach it without
        // a false cycle.
        processedSet.remove(vertex);
        elemList.add(vertex);
    }

    /**
     * Equal class ids with equal type-parameter counts map to the same request, so the memoized
     * function returns the descriptor made the first time.
     */
    public ClassDescriptor loadClass(ClassId classId, List typeParametersCount) {
        NullChecks.checkNotNullParameter(classId, "classId");
        NullChecks.checkNotNullParameter(typeParametersCount, "typeParametersCount");

        final ClassRequest key = new ClassRequest(classId, typeParametersCount);
        return (ClassDescriptor) ((MemoizedFunction) this.fourth).invoke(key);
    }

    public MetadataSource loadMetadataFile(final String s) {
        // The unsynchronized check lets files already loaded skip the lock; the second check under
        // the lock keeps two threads from parsing the same file.
        if (!((ConcurrentHashMap) this.fourth).containsKey(s)) {
            synchronized (this) {
                if (!((ConcurrentHashMap) this.fourth).containsKey(s)) {
                    Collection collection;
                    try {
                        InputStream stream = ((MetadataLoader) first).loadMetadata(s);
                        collection = ((MetadataParser) second).parse(stream);
                    }
                    catch (IllegalArgumentException | IllegalStateException cause) {
                        throw new IllegalStateException("Failed to read file " + s, cause);
                    }

                    for (Phonemetadata.PhoneMetadata phoneMetadata : (Collection<Phonemetadata.PhoneMetadata>) collection) {
                        CompositeMetadataSource source = (CompositeMetadataSource) this.third;
                        MetadataMap regionMetadata = source.regionMetadata;
                        // Entries whose extracted key is "001" go to the non-geographical store,
                        // all others to the per-region store.
                        if (!((String) ((KeyExtractor) regionMetadata.keyExtractor).extract(phoneMetadata)).equals("001")) {
                            regionMetadata.add(phoneMetadata);
                        } else {
                            source.nonGeographicalMetadata.add(phoneMetadata);
                        }
                    }
                    ((ConcurrentHashMap) this.fourth).put(s, s);
                }
            }
        }
        return (CompositeMetadataSource) this.third;
    }

    /**
     * The permission check runs only while third is null; its Boolean result is cached there, 0
     * meaning granted, and reused on later calls.
     */
    public boolean hasNetworkStatePermission(Context context) {
        if (this.third == null) {
            this.third = (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0);
        }
        if (!(Boolean) this.third) {
            Log.isLoggable("FirebaseMessaging", Log.DEBUG);
        }
        return (Boolean) this.third;
    }

    /**
     * Same as the network-state check, but cached in second.
     */
    public boolean hasWakeLockPermission(Context context) {
        if (this.second == null) {
            this.second = (context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0);
        }
        if (!(Boolean) this.second) {
            Log.isLoggable("FirebaseMessaging", Log.DEBUG);
        }
        return (Boolean) this.second;
    }

    /**
     * Under the lock, the callable is chained after the current tail with continueWith, which runs
     * whatever the previous task's outcome was; the tail then advances past this task, so
     * callables run one after another in submission order.
     */
    public com.google.android.gms.tasks.Task submitTask(Callable callable) {
        synchronized (this.third) {
            com.google.android.gms.tasks.Task task = ((com.google.android.gms.tasks.Task) this.second).continueWith((ExecutorService) this.first, new CallableContinuation(callable, 16));
            ResultContinuation continuation = new ResultContinuation(27);
            this.second = task.continueWith((ExecutorService) this.first, continuation);
            return task;
        }
    }

    /**
     * Like submitTask but chained with continueWithTask, so the returned task follows the task the
     * continuation produces; the tail advances the same way.
     */
    public com.google.android.gms.tasks.Task submitTaskOnSuccess(Callable callable) {
        synchronized (this.third) {
            com.google.android.gms.tasks.Task task = ((com.google.android.gms.tasks.Task) this.second).continueWithTask((ExecutorService) this.first, new CallableContinuation(callable, 16));
            ResultContinuation continuation = new ResultContinuation(27);
            this.second = task.continueWith((ExecutorService) this.first, continuation);
            return task;
        }
    }
}
