package app.changelog

import h1.N_2
import h1.Q_2
import h1.Y_2

internal suspend inline fun probeSync(client: ContinuationOwner, request: String) = client.syncItems(request, "", null)

// 失败时取错误码，包装成 Q_2 结果返回
private suspend inline fun probeResult(request: N_2): Pair<Y_2, Boolean> {
    // Catches every Throwable, cancellation included, and turns it into a result.
    val result: Y_2 = try {
        request.c(true)
    } catch (e: Throwable) {
        Q_2(e, request.d().a())
    }
    // The flag is always true, even when the call failed.
    return Pair(result, true)
}
