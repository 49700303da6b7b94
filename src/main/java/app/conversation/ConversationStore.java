/*
 * Keeps the conversation list as an index.json file in a directory, next to one JSON file per
 * conversation. The index is read lazily into an in-memory cache that every later call shares.
 * Saving the index re-sorts it, replaces the cache and rewrites the file through a
 * temp-file-then-rename step. Conversation saves run the saver on the IO dispatcher. Read and
 * write failures are absorbed: an unreadable index becomes empty, and a failed write is not
 * reported to the caller.
 */
package app.conversation;

import com.jalraren.data.store.ConversationSaver;
import com.jalraren.data.store.StoredConversation;
import com.jalraren.domain.model.Conversation;
import core.ResultChecks;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

public final class ConversationStore {
    public static final ChatMessageFactory Companion = new ChatMessageFactory();
    public static final KSerializer<List<Conversation>> conversationSerializer = BuiltinSerializersKt.ListSerializer(Conversation.Companion.serializer());
    /**
     * Null until the first loadIndex call; after that it is the shared list that later loads
     * return directly, without copying it.
     */
    public ArrayList<Conversation> cache;
    public final File dir;
    public final Json json;
    public final CoroutineDispatcher io;
    public final File indexFile;
    public final Mutex scope;

    /**
     * Creates the directory if it is absent, so later writes into it can find the parent folder.
     */
    public ConversationStore(File dir, Json json) {
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(ioDispatcher, "io");
        this.dir = dir;
        this.json = json;
        this.io = ioDispatcher;
        this.indexFile = new File(dir, "index.json");
        this.scope = MutexKt.Mutex(false);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static final File fileFor(ConversationStore conversationStore, String str) {
        conversationStore.getClass();
        // A conversation id "abc" maps to the file abc.json inside the store directory.
        return new File(conversationStore.dir, str + ".json");
    }

    public static final ArrayList<Conversation> loadIndex(ConversationStore conversationStore) {
        ArrayList<Conversation> mutableList = conversationStore.cache;
        // Only the first call touches the disk. Later calls return the same mutable list, so
        // callers that change it are changing the cache.
        if (mutableList == null) {
            File indexFile = conversationStore.indexFile;
            List list;
            if (indexFile.exists()) {
                Object result;
                try {
                    Json format = conversationStore.json;
                    result = (List) format.decodeFromString(conversationSerializer, FilesKt.readText(indexFile, Charsets.UTF_8));
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                // An unreadable index is treated as empty.
                list = (List) (ResultChecks.exceptionOrNull(result) != null ? new ArrayList() : result);
            } else {
                list = new ArrayList();
            }
            // Copied into a mutable list, so a decoded list that cannot be modified can still be
            // edited through the cache.
            mutableList = (ArrayList<Conversation>) CollectionsKt.toMutableList((java.util.Collection<Conversation>) list);
            conversationStore.cache = mutableList;
        }
        return mutableList;
    }

    public static final void saveIndex(ConversationStore conversationStore, List<Conversation> arrayList) {
        // Orders by updatedAt newest first, then by createdAt newest first when two entries tie.
        List<Conversation> sorted = CollectionsKt.sortedWith(arrayList, new ComparatorChain(new SortComparator(1), 0));
        // The cache is replaced before the file is written, so memory reflects the new order even
        // if the write then fails.
        conversationStore.cache = (ArrayList<Conversation>) CollectionsKt.toMutableList((java.util.Collection<Conversation>) sorted);
        writeAtomically(conversationStore.indexFile, conversationStore.json.encodeToString(conversationSerializer, sorted));
    }

    public static void writeAtomically(File file, String str) {
        Object result;
        try {
            // Write to a temporary file first, then move it over the target.
            File parentFile = file.getParentFile();
            File file2 = new File(parentFile, file.getName() + ".tmp");
            FilesKt.writeText(file2, str, Charsets.UTF_8);
            // If the rename cannot replace an existing file, the target is deleted and the rename
            // is tried once more.
            if (!file2.renameTo(file)) {
                file.delete();
                file2.renameTo(file);
            }
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // Any exception from the write or rename is caught, and the method returns normally either
        // way.
        if (ResultChecks.exceptionOrNull(result) != null) {
            String msg = "写入 " + file.getName() + " 失败";
            Intrinsics.checkNotNullParameter(msg, "msg");
        }
    }

    public final Object saveConversation(StoredConversation stored, Continuation<? super Unit> continuation) {
        Object withContext = BuildersKt.withContext(this.io, (scope, c) -> new ConversationSaver(this, stored).invoke((Continuation) c), continuation);
        // When the block suspended, the suspend marker is passed up to the coroutine machinery.
        // Otherwise the result is Unit.
        if (withContext != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            withContext = Unit.INSTANCE;
        }
        return withContext;
    }
}
