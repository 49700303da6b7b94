/*
 * Carries a remote session id as a ChatEvent value, compared, hashed and printed by that id alone.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

public final class ChatRemoteSession implements ChatEvent {
    public final String id;

    public ChatRemoteSession(String id) {
        // A null id fails here, at construction, which is what lets hashCode call id.hashCode
        // without any null handling.
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ChatRemoteSession)) {
            return false;
        } else {
            ChatRemoteSession other = (ChatRemoteSession)object;
            return Intrinsics.areEqual(this.id, other.id);
        }
    }


    public int hashCode() {
        return this.id.hashCode();
    }

    public String toString() {
        return "RemoteSession(id=" + this.id + ")";
    }
}
