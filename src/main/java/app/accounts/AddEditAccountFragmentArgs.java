/*
 * Typed navigation arguments for the add/edit account screen. They carry a required non-null title
 * and an accountId that defaults to -1 when the bundle lacks it, and equality covers both values.
 */
package app.accounts;

import android.os.Bundle;

public final class AddEditAccountFragmentArgs implements androidx.navigation.NavArgs {
    public final String title;
    public final long accountId;

    @Override
    public final String toString() {
        return new StringBuilder("AddEditAccountFragmentArgs(title=").append(this.title).append(", accountId=").append(this.accountId)
                .append(')').toString();
    }

    public AddEditAccountFragmentArgs(String title, long accountId) {
        this.title = title;
        this.accountId = accountId;
    }

    public static final AddEditAccountFragmentArgs fromBundle(Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Set before reading so the bundle can resolve any stored classes when it unparcels.
        bundle.setClassLoader(AddEditAccountFragmentArgs.class.getClassLoader());
        long accountId = bundle.containsKey("accountId") ? bundle.getLong("accountId") : -1L;
        if (bundle.containsKey("title")) {
            String title = bundle.getString("title");
            if (title != null) {
                return new AddEditAccountFragmentArgs(title, accountId);
            }
            // A title key that is present but maps to null is rejected the same way as a missing
            // key, only with a different message.
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddEditAccountFragmentArgs)) {
            return false;
        }
        AddEditAccountFragmentArgs other = (AddEditAccountFragmentArgs) obj;
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.title, other.title) && this.accountId == other.accountId) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplies title's hash by 31 and adds the long id folded to an int by XOR-ing its two
        // halves; for accountId -1 the fold is 0xFFFFFFFF00000000, whose low 32 bits are 0, so the
        // result is just title.hashCode() * 31.
        int result = this.title.hashCode();
        long id = this.accountId;
        return (result * 31) + ((int) (id ^ (id >>> 32)));
    }
}
