package app.github;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * 列运行产物（artifacts）。响应解析失败时返回空列表。
 */
public final class ArtifactLister extends q2.i_2 implements Function2 {
    public final GitHubClient api;

    public final String repo;

    public final long runId;

    public ArtifactLister(GitHubClient api, String str, long j, o2.d_2 completion) {
        super(2, completion);
        this.api = api;
        this.repo = str;
        this.runId = j;
    }

    @Override
    public final o2.d_2 c(Object value, o2.d_2 completion) {
        return new ArtifactLister(this.api, this.repo, this.runId, completion);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ArtifactLister) c((F2.x_2) object, (o2.d_2) object2)).f(k2.B.a);
    }

    @Override
    public final Object f(Object result) {
        k2.a_2.e(result);
        String str = "/repos/" + this.repo + "/actions/runs/" + this.runId + "/artifacts";
        HttpResponse response = GitHubClient.execute(this.api, this.api.request("GET", str), false, RequestScope.RUN, 2);
        String body = response.body;
        Object parsed;
        // A body that is not a JSON object or lacks "artifacts" yields the empty list, not an
        // exception.
        try {
            R2.m_2 artifactsElement = (R2.m_2) R2.n_2.g(GitHubClient.json.c(body)).get("artifacts");
            if (artifactsElement != null) {
                parsed = R2.n_2.f(artifactsElement);
            } else {
                parsed = null;
            }
        } catch (Throwable e) {
            parsed = k2.a_2.b(e);
        }
        // A parse failure is held as a failure value; it is treated the same as a missing array.
        R2.e_2 array = (R2.e_2) (parsed instanceof k2.j_2 ? null : parsed);
        Object arts;
        if (array == null) {
            arts = l2.t_2.d;
        } else {
            ArrayList list = new ArrayList<>();
            for (R2.m_2 element : (List<R2.m_2>) array.d) {
                R2.x_2 item;
                if (element instanceof R2.x_2) {
                    item = (R2.x_2) element;
                } else {
                    item = null;
                }
                ArtifactInfo artifactInfo;
                R2.m_2 idElement;
                Long id;
                // Elements that are not objects or lack a numeric id are skipped; the other fields
                // get defaults.
                if (item != null && (idElement = (R2.m_2) item.get("id")) != null && (id = R2.n_2.i(R2.n_2.h(idElement))) != null) {
                    long idValue = id;
                    R2.m_2 nameElement = (R2.m_2) item.get("name");
                    String name;
                    if (nameElement != null) {
                        name = R2.n_2.d(R2.n_2.h(nameElement));
                    } else {
                        name = null;
                    }
                    if (name == null) {
                        name = "";
                    }
                    R2.m_2 sizeElement = (R2.m_2) item.get("size_in_bytes");
                    Long sizeValue;
                    long size;
                    if (sizeElement != null && (sizeValue = R2.n_2.i(R2.n_2.h(sizeElement))) != null) {
                        size = sizeValue;
                    } else {
                        // A missing or non-numeric size_in_bytes counts as 0, so 0 may mean
                        // unknown rather than empty.
                        size = 0L;
                    }
                    R2.m_2 expiredElement = (R2.m_2) item.get("expired");
                    Boolean expiredValue;
                    boolean expired;
                    if (expiredElement != null && (expiredValue = R2.n_2.c(R2.n_2.h(expiredElement))) != null) {
                        expired = expiredValue;
                    } else {
                        // A missing expired flag counts as not expired, so callers may still try
                        // to download it.
                        expired = false;
                    }
                    artifactInfo = new ArtifactInfo(idValue, size, name, expired);
                } else {
                    artifactInfo = null;
                }
                if (artifactInfo != null) {
                    list.add(artifactInfo);
                }
            }
            arts = list;
        }
        return arts;

    }

}
