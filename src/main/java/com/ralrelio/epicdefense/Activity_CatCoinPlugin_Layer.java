/*
 * Sells six coin packs and hands payment off to Alipay or to a separately installed plugin app. On
 * creation, unless the channel is GooglePlay, a background thread fetches a per-channel text list
 * and sets appAuditing from the line whose first word equals appId. The name, price, description
 * and amount arrays run in parallel and are indexed by the purchase id. enterPlugin pays through
 * AliPayPlugin and credits coins when the callback reports 0. The dialogs in updatePlugin and
 * installPlugin lead to installApk, which copies a bundled asset into app storage and opens the
 * system installer on it.
 */
package com.ralrelio.epicdefense;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.brivavan.engine.util.Callback;
import com.brivavan.util.alipay.AliPayPlugin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public abstract class Activity_CatCoinPlugin_Layer extends Activity_Facebook_Layer {

	/**
	 * Of these type codes, only TYPE_ZHI_FU_BAO is tested in this class, in _enterPlugin; the rest
	 * only travel as the type argument.
	 */
	public static final int TYPE_CHOOSE_UI = 0;
	public static final int TYPE_APP_STORE = 1;
	public static final int TYPE_ZHI_FU_BAO = 2;
	public static final int TYPE_WANG_YIN = 3;
	public static final int TYPE_CAI_FU_TONG = 4;
	public static final int TYPE_YI_DONG = 5;
	public static final int TYPE_LIAN_TONG = 6;
	public static final int TYPE_DIAN_XIN = 7;
	public static final int TYPE_PAYPAL = 8;
	public String channel = "GooglePlay";
	/**
	 * Starts true, is cleared at once for the GooglePlay channel, and otherwise keeps its value
	 * until the background fetch finds a line matching appId.
	 */
	private boolean appAuditing = true;
	public String appId = "史诗塔防1";
	public String coinsName = "金币";
	
	// 所有商品名称
	final String[] name = new String[] { "3000 金币（史诗塔防 - 元素）", "10000 金币（史诗塔防 - 元素）", "20000 金币（史诗塔防 - 元素）", "45000 金币（史诗塔防 - 元素）", "72000 金币（史诗塔防 - 元素）", "100000 金币（史诗塔防 - 元素）", };
	/**
	 * Prices keep the 一口价: prefix; enterPlugin strips it from the built order string. Id 2, for
	 * example, pairs 20000 coins with price 10.0.
	 */
	final String[] price = new String[] { "一口价:2.0", "一口价:6.0", "一口价:10.0", "一口价:20.0", "一口价:30.0", "一口价:40.0", };
	//描述
	String[] description = new String[] { "购买3000金币用于升级炮塔", "购买10000金币用于升级炮塔", "购买20000金币用于升级炮塔", "购买45000金币用于升级炮塔", "购买72000金币用于升级炮塔", "购买100000金币用于升级炮塔" };
	// 商品数量
	final int[] amount = new int[] { 3000, 10000, 20000, 45000, 72000, 100000 };
	// 价格
	public double[] priceValue = new double[] { 2.0, 6.0, 10.0, 20.0, 30.0, 40.0 };

	/**
	 * Record the type and id of the last request passed to _enterPlugin.
	 */
	public int laseRequestType;
	public int laseRequestId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPaymentType();
	};

	public void initPaymentType() {
		if (channel.equals("GooglePlay")) {
			appAuditing = false;
		} else {
			// 从服务器读取当前渠道下各应用的审核状态
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						// The channel string becomes the file name, so each channel reads its own
						// list.
						URL url = new URL("http://203.0.113.10/tools/" + channel + ".htm");
						HttpURLConnection hc = (HttpURLConnection) url.openConnection();
						hc.connect();
						DataInputStream din = new DataInputStream(hc.getInputStream());
						// available() only tells what has arrived so far: read to the end of the response
						ByteArrayOutputStream bout = new ByteArrayOutputStream();
						byte[] buf = new byte[1024];
						// read returns -1 only at the end of the response, so every chunk is
						// appended.
						for (int n; (n = din.read(buf)) != -1;) {
							bout.write(buf, 0, n);
						}
						byte[] b = bout.toByteArray();
						hc.disconnect();
						String res = new String(b);
						// Each line is expected as an app id and a flag separated by a space. A
						// line such as 史诗塔防1 true sets appAuditing to true, and any other flag
						// sets it false. A later matching line overrides an earlier one.
						String[] str = res.split("\r\n");
						for (int i = 0; i < str.length; i++) {
							System.out.println(str[i].split(" ")[0]);
							if (str[i].split(" ")[0].equals(appId)) {
								System.out.println(str[i].split(" ")[1]);
								if (str[i].split(" ")[1].equals("true")) {
									appAuditing = true;
								} else {
									appAuditing = false;
								}
							}
						}
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	/**
	 * A value holder whose tradeNo defaults to fifteen zeros and whose appId defaults to empty.
	 */
	class KeyPair {

		public int value;
		public String appId = "";
		public int itemId;
		public String tradeNo = "000000000000000";

	}

	public void enterPlugin(int type, int id) {
		// Read before payment so the callback credits the pack that was chosen. An id outside 0..5
		// throws here, before any order is built.
		int points = amount[id];
		// For example, com.ralrelio.epicdefense loses its com.ralrelio. prefix and any dots,
		// giving epicdefense as the order-number prefix.
		String pkg = getPackageName().replace("com.brivavan.", "").replace("com.ralrelio.", "").replace(".", "");
		// The order number is the trimmed package name, a dash and the current milliseconds. All
		// spaces and the 一口价: prefix are removed from the returned order string, so a price of
		// 一口价:10.0 appears as 10.0 if getOrderInfo keeps it unchanged.
		String order = AliPayPlugin.init(this).getOrderInfo(pkg + "-" + System.currentTimeMillis(), name[id].replace(" ", ""), description[id].replace(" ", ""), price[id]).replace(" ", "").replace("一口价:", "");
		AliPayPlugin.init(this).pay(order, new Callback() {
			@Override
			public void callback(int val) {
				// Only 0 credits coins. The toasts are posted with runOnUiThread because the
				// callback may not arrive on the UI thread.
				if (val == 0) {
					addRewardPoints(points);
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(Activity_CatCoinPlugin_Layer.this, "支付成功！", Toast.LENGTH_LONG).show();
						}

					});
				} else {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(Activity_CatCoinPlugin_Layer.this, "支付失败！", Toast.LENGTH_LONG).show();
						}

					});
				}
			}
		});
	}

	private void _enterPlugin(int type, int id) {
		laseRequestType = type;
		laseRequestId = id;
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);

		// Only the Alipay type gets an explicit component. Other types send just the MAIN/LAUNCHER
		// action and flags.
		if (type == Activity_CatCoinPlugin_Layer.TYPE_ZHI_FU_BAO) {
			String cls = new String("com.brivavan.plugin.Launcher");
			intent.setComponent(new ComponentName(new String("com.brivavan.plugin"), cls));
		}

		// The plugin receives the current gold, the whole catalog and the chosen index, so it can
		// show and complete the purchase by itself.
		bundle.putInt("coins", EpicDefenseCover.instance.gold.getValue());
		bundle.putString("app-id", appId);
		bundle.putString("coins-name", coinsName);
		bundle.putStringArray("product-name", name);
		bundle.putStringArray("product-price", price);
		bundle.putStringArray("product-description", description);
		bundle.putIntArray("product-amount", amount);
		bundle.putInt("purchase-id", id);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Confirming reinstalls the bundled plugin, while declining still opens the installed one
	 * through _enterPlugin.
	 */
	private void updatePlugin(final int type, final int id) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Dialogs must be built on the UI thread, which is why the work is wrapped in
				// runOnUiThread.
				AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
				dlg.setTitle("点击确定更新游戏币充值插件");
				dlg.setMessage("    发现游戏币充值插件新版本，需要更新；\n" + "    本次更新软件包已经包含在游戏中，不会耗费额外流量；\n" + "    更新后付费充值功能将更加稳定。");
				DialogInterface.OnClickListener lis = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						installApk();
					}

				};
				dlg.setButton("确定", lis);
				DialogInterface.OnClickListener lis2 = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						_enterPlugin(type, id);
					}

				};
				dlg.setButton2("暂不更新", lis2);
				dlg.show();
			}

		});
	}

	/**
	 * Unlike updatePlugin, declining here does nothing more.
	 */
	private void installPlugin() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
				dlg.setTitle("点击确定安装游戏币充值插件");
				dlg.setMessage("    游戏币充值插件用于为 Maple Games 出品的各种精品游戏充值金币、点券、升级点数等游戏币。\n" + "    本插件为支付宝认证插件，安全绿色环保，不会额外产生隐藏费用，请放心安装。\n" + "    选择取消安装本插件不会对游戏产生任何影响；但如果不安装此插件，您将无法购买游戏币。");
				DialogInterface.OnClickListener lis = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						installApk();
					}

				};
				dlg.setButton("确定", lis);
				DialogInterface.OnClickListener lis2 = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}

				};
				dlg.setButton2("以后安装", lis2);
				dlg.show();
			}

		});
	}

	private void installApk() {
		// The app's own folder: no other app may write the package before it is installed
		String filePath = getFilesDir().getAbsolutePath() + "/Z_Cat_Plugin.apk";
		String pathdir = getFilesDir().getAbsolutePath() + "/";
		File dir = new File(pathdir);
		if (!dir.exists()) {
			try {
				dir.mkdirs();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		File sdcardFile = new File(filePath);
		// Deleting the old copy first means the new file holds only this copy's bytes.
		if (sdcardFile.exists()) {
			sdcardFile.delete();
		}

		try {
			sdcardFile.createNewFile();

			try (DataInputStream din = new DataInputStream(getAssets().open("Z_Cat_Plugin"));
					DataOutputStream dou = new DataOutputStream(new FileOutputStream(sdcardFile))) {
				// Copies the asset Z_Cat_Plugin into the file in chunks of up to 2048 bytes.
				while (din.available() > 0) {
					byte[] b = new byte[2048];
					int len = din.read(b);
					dou.write(b, 0, len);
				}
			}
			// The installer runs as another user: it may read the package, not write it
			sdcardFile.setReadable(true, false);
			System.out.println("write finish============================");
		} catch (Exception e) {
			e.printStackTrace();
			// On any copy failure the installer is not started.
			return;
		}

		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
		startActivity(i);
	}

}
