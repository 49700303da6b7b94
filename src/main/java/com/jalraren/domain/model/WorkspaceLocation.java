/*
 * Names the two places a workspace can live, each with a display label and description, and
 * exposes a serializer built lazily by SerializerFactory id 8.
 */
package com.jalraren.domain.model;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import model.SerializerFactory;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum WorkspaceLocation {
    /**
     * The description text names the directory: files/workspace for INTERNAL, and a path under
     * Android/data for EXTERNAL.
     */
    INTERNAL("应用内部", "files/workspace，最稳，只有本 App 能访问"),
    EXTERNAL("外部私有", "Android/data/<包名>/files/workspace，文件管理器可见，方便导出");

    public static final Companion Companion = new Companion();
    public static final Object serializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(8));
    public final String label;
    public final String description;

    WorkspaceLocation(String label, String description) {
        this.label = label;
        this.description = description;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return (KSerializer) ((Lazy) serializer).getValue();
        }
    }
}
