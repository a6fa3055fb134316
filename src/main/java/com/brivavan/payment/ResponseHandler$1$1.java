/*
 * Passes a finished purchase's order and item ids to the promotion protocol with the current time,
 * then branches on the order id. With a dot, it sends an analytics transaction and item priced
 * from the item id and fires a legal-purchase event. Without one, it takes the item's gold back,
 * saves shop and user data, resets the ad-removal flag, shows a failure toast and fires an
 * illegal-purchase event.
 */
package com.brivavan.payment;

import com.brivavan.promotion.ui.PromotionSystem;
import com.ralrelio.epicdefense.EpicDefenseActivity;
import com.ralrelio.epicdefense.EpicDefenseMain;
import com.ralrelio.epicdefense.Statics;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Holds the ids given at construction; run only reads them, so one instance describes one order.
 */
class ResponseHandler$1$1 implements Runnable {
   private final String val$orderId;
   private final String val$itemId;
   final ResponseHandler$1 this$1;

   ResponseHandler$1$1(ResponseHandler$1 outer, String orderId, String itemId) {
      this.this$1 = outer;
      this.val$orderId = orderId;
      this.val$itemId = itemId;
   }

   @Override
   public void run() {
      try {
         PromotionSystem.getInstance().promoProtrol.sendOrderFeedback("Epic Defense", this.val$orderId, this.val$itemId, System.currentTimeMillis());
         // Order ids containing a dot are treated as genuine store orders
         if(this.val$orderId.contains(".")) {
            System.out.println("合法订单");
            // An unrecognised item id leaves the index at 0, so it is tracked at the first price,
            // 0.99.
            int itemNo = 0;
            if(this.val$itemId.equals("buy_3000_points")) {
               itemNo = 0;
            } else if(this.val$itemId.equals("buy_10000_points")) {
               itemNo = 1;
            } else if(this.val$itemId.equals("buy_20000_points")) {
               itemNo = 2;
            } else if(this.val$itemId.equals("buy_45000_points")) {
               itemNo = 3;
            } else if(this.val$itemId.equals("buy_72000_points")) {
               itemNo = 4;
            } else if(this.val$itemId.equals("buy_100000_points")) {
               itemNo = 5;
            }

            // Indexed by itemNo in the same order as the item checks above, e.g. buy_45000_points
            // gives index 3 and 9.99.
            double[] prices = new double[]{0.99D, 2.99D, 4.99D, 9.99D, 14.99D, 19.99D};
            EasyTracker easyTracker = EasyTracker.getInstance(EpicDefenseActivity.getInstance());
            if(easyTracker != null) {
               // The same price is used as revenue and as the base of the second figure, so 4.99
               // gives 4.99 * 0.05 = 0.2495.
               easyTracker.send(MapBuilder.createTransaction(this.val$orderId, "Coins", prices[itemNo], prices[itemNo] * 0.05D, 0.0D, "USD").build());
               easyTracker.send(MapBuilder.createItem(this.val$orderId, this.val$itemId, this.val$itemId, "Coins", prices[itemNo], 1L, "USD").build());
            }

            EpicDefenseActivity.getInstance().notifyEvents("buy_points_legal", "Google Play Purchase[" + this.val$itemId + "]- quantity = " + 1);
         } else {
            System.out.println("非法订单");
            // An unrecognised item id leaves this at 0, so no gold is subtracted.
            int buyPoints = 0;
            if(this.val$itemId.equals("buy_3000_points")) {
               buyPoints = 3000;
            } else if(this.val$itemId.equals("buy_10000_points")) {
               buyPoints = 10000;
            } else if(this.val$itemId.equals("buy_20000_points")) {
               buyPoints = 20000;
            } else if(this.val$itemId.equals("buy_45000_points")) {
               buyPoints = 45000;
            } else if(this.val$itemId.equals("buy_72000_points")) {
               buyPoints = 72000;
            } else if(this.val$itemId.equals("buy_100000_points")) {
               buyPoints = 100000;
            }

            EpicDefenseMain.instance.game.cover.gold.subValue(buyPoints);
            // Saving after the subtraction persists the reduced gold.
            EpicDefenseMain.instance.game.cover.saveShopRMS();
            Statics.adRemoved = false;
            EpicDefenseMain.instance.game.cover.saveUserRMS();
            EpicDefenseActivity.getInstance().showToast("Illegal Order!! Purchase Failed!");
            EpicDefenseActivity.getInstance().notifyEvents("buy_points_illegal", "Google Play Purchase[" + this.val$itemId + "]- quantity = " + 1);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
