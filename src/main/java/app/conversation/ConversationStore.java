package app.conversation;

import collections.CollectionsKt;
import com.jalraren.data.store.ConversationSaver;
import com.jalraren.data.store.StoredConversation;
import com.jalraren.domain.model.Conversation;
import continuation.ContinuationImpl;
import core.ResultChecks;
import core.ResultHelper;
import core.Unit;
import coroutines.CoroutineDispatcher;
import coroutines.CoroutineRunner;
import dispatch.IoDispatcher;
import fileio.FileIO;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import json.JsonCodec;
import json.JsonFormat;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import lang.Intrinsics;
import serializers.ArrayListSerializer;
import shell.ShellHints;
import suspension.CoroutineSingletons;
import sync.Mutex;
import sync.ScopeFactory;
import textutil.Charsets;

/**
 * Keeps index.json in dir, with a cache of it in memory; one JSON file is stored per conversation.
 */
public final class ConversationStore {
    public static final ChatMessageFactory Companion = new ChatMessageFactory();
    public static final ArrayListSerializer conversationSerializer = BuiltinSerializersKt.ListSerializer(Conversation.Companion.serializer());
    public ArrayList cache;
    public final File dir;
    public final JsonCodec json;
    public final CoroutineDispatcher io;
    public final File indexFile;
    public final Mutex scope;

    public ConversationStore(File dir, JsonCodec json) {
        IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(ioDispatcher, "io");
        this.dir = dir;
        this.json = json;
        this.io = ioDispatcher;
        this.indexFile = new File(dir, "index.json");
        this.scope = ScopeFactory.create();
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static final File fileFor(ConversationStore conversationStore, String str) {
        conversationStore.getClass();
        return new File(conversationStore.dir, ShellHints.withSuffix(str, ".json"));
    }

    public static final ArrayList loadIndex(ConversationStore conversationStore) {
        // The cache is filled once and then reused, so later changes to the file on disk are not
        // seen.
        ArrayList mutableList = conversationStore.cache;
        if (mutableList == null) {
            File indexFile = conversationStore.indexFile;
            List list;
            if (indexFile.exists()) {
                Object result;
                try {
                    JsonFormat format = conversationStore.json;
                    result = (List) format.decodeFromString(FileIO.readText(indexFile, Charsets.UTF_8), conversationSerializer);
                } catch (Throwable th) {
                    result = ResultHelper.failureOf(th);
                }
                // An unreadable index is treated as empty.
                list = (List) (ResultChecks.exceptionOrNull(result) != null ? new ArrayList() : result);
            } else {
                list = new ArrayList();
            }
            // A mutable copy is returned so that callers can edit it and pass it to saveIndex.
            mutableList = CollectionsKt.toMutableList(list);
            conversationStore.cache = mutableList;
        }
        return mutableList;
    }

    public static final void saveIndex(ConversationStore conversationStore, ArrayList arrayList) {
        // Sorts newest updated first, breaking ties by newest created; the cache is replaced by
        // the sorted list.
        List sorted = CollectionsKt.sortedWith(arrayList, new ComparatorChain(new SortComparator(1), 0));
        conversationStore.cache = CollectionsKt.toMutableList(sorted);
        writeAtomically(conversationStore.indexFile, conversationStore.json.encodeToString(conversationSerializer, sorted));
    }

    public static void writeAtomically(File file, String str) {
        Object result;
        try {
            // Write to a temporary file first, then move it over the target.
            File parentFile = file.getParentFile();
            File file2 = new File(parentFile, file.getName() + ".tmp");
            FileIO.writeText(file2, str);
            // If rename fails because the target exists, the old file is deleted and the rename is
            // tried again; a crash between these two steps leaves only the .tmp file.
            if (!file2.renameTo(file)) {
                file.delete();
                file2.renameTo(file);
            }
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultHelper.failureOf(th);
        }
        // Write errors are caught and do not propagate, so callers are not told that a save
        // failed.
        if (ResultChecks.exceptionOrNull(result) != null) {
            String msg = "写入 " + file.getName() + " 失败";
            Intrinsics.checkNotNullParameter(msg, "msg");
        }
    }

    public final Object saveConversation(StoredConversation stored, ContinuationImpl continuationImpl) {
        // The save runs on the IO dispatcher; the suspension marker is passed through, and any
        // other result becomes Unit.
        Object withContext = CoroutineRunner.withContext(this.io, new ConversationSaver(this, stored, null), continuationImpl);
        if (withContext != CoroutineSingletons.COROUTINE_SUSPENDED) {
            withContext = Unit.INSTANCE;
        }
        return withContext;
    }
}
