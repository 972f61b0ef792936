/*
 * Pairs one product with its adverts, the item type a follow-feed row is bound from.
 */
package com.myapp.weimilan.ui.activity

import com.myapp.weimilan.bean.Goods
import com.myapp.weimilan.db.entity.Advert

class GoodsWithAdverts(goods: Goods, adverts: List<Advert>) {
    val adverts: List<Advert>
    val goods: Goods

    init {
        this.goods = goods
        this.adverts = adverts
    }
}
