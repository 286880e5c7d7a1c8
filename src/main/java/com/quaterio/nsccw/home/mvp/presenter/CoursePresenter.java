/*
 * Buys a lesson by paying for its tid through PayService and passes on the result.
 */
package com.quaterio.nsccw.home.mvp.presenter;

import com.quaterio.addis.aliplayer.DBVideoBean;

import pay.PayService;

public class CoursePresenter {

    /** Asks the payment service to buy the lesson; true once it is paid. */
    public boolean buy(DBVideoBean lesson) {
        return PayService.pay(lesson.getTid());
    }
}
