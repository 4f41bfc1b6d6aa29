/*
 * Ties a store item name to a numeric id and, when its purchase succeeds, passes that id to native
 * code through JNIProxy.
 */
package com.calnovia.motox;

import com.doodlemobile.gamecenter.billing.Goods;
import com.doodlemobile.gamecenter.billing.util.Purchase;

public class JNIGoods extends Goods
{
    int goodsid;

    public JNIGoods(String item, int id)
    {
        super(item);
        goodsid = id;
    }

    @Override
    public void onPurchaseSuccess(Purchase purchase)
    {
        JNIProxy.nativeOnConsemue(goodsid);
    }
}
