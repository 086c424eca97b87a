/*
 * Always gives the request a regs section, and sets coppa to 1 when the ConsentPolicy service
 * reports the user is subject to COPPA; otherwise coppa keeps its value.
 */
package com.tellevo.ads.core.internal;

import androidx.annotation.NonNull;

import ads.api.ConsentPolicy;
import modules.ModuleManager;

public final class RegsEnricher extends BidEnricher {
    public final ConsentPolicy consent;


    public RegsEnricher() {
        // BidRequestSender builds a new RegsEnricher for each request, so each lookup sees the
        // policy registered at that time.
        consent = ModuleManager.getInstance().getService(ConsentPolicy.class);
    }

    @Override
    public void enrich(@NonNull BidRequest request) {
        if (request.regs == null) {
            request.regs = new Regs();
        }

        Regs regs = request.regs;

        if (consent != null) {
            if (consent.subjectToCOPPA()) {
                regs.coppa = 1;
            }
        }
    }
}
