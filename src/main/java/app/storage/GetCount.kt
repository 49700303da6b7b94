package app.storage

import kotlinx.coroutines.sync.withLock

/** 加锁执行旧布局迁移并返回其结果。 */
suspend fun WorkspaceFiles.getCount(): Int = store.withLock { WorkspaceFiles.migrateLegacyLayout(this) }
