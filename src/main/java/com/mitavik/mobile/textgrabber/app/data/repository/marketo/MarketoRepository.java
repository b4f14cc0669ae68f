/*
 * Declares the Marketo steps: get a token, then use it to look up a lead id by email, upload a
 * lead, or report an activity.
 */
package com.mitavik.mobile.textgrabber.app.data.repository.marketo;

import com.mitavik.mobile.textgrabber.app.data.marketo.MarketoToken;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface MarketoRepository {

    Single<MarketoToken> obtainToken();

    Single<Integer> getLeadId(MarketoToken token, String email);

    Completable uploadLead(MarketoToken token, String email);

    Completable reportActivity(MarketoToken token, int leadId);
}
