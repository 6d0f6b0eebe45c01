/*
 * Implements the CardCiKaContract execute interface and keeps the presenter given at construction
 * for its getAllCard method.
 */
package com.velnetro.risense.executer;

import com.velnetro.risense.contract.CardCiKaContract;

public class CardCiKaWorker implements CardCiKaContract.CardCiKaExecute {
    private CardCiKaContract.CardCiKaPresenter presenter;

    public CardCiKaWorker(CardCiKaContract.CardCiKaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getAllCard() {

    }
}
