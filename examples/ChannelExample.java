import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.belsanex.cn.ganga.offline.basic.SFBasicAdapterBase;
import com.belsanex.cn.ganga.offline.basic.SFPayAdapter;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;
import com.belsanex.cn.ganga.offline.mm.stub.BasicAdapter;
import com.belsanex.cn.ganga.offline.mm.stub.SFChannelAdapter;
import com.chinaMobile.MobileAgent_;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The channel framework's part (the host): it creates the plug-in's factory and adapters, inits,
 * pays with the first shipped pay point's code and runs the lifecycle. Nothing here makes the
 * billing stand-in answer paid. Run with: mvn -q test -Dtest=ChannelExample
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelExample {
	private static void printLog(String tag) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			System.out.println("   " + tag + ": " + item.msg);
		}
	}

	private static String string(ByteBuffer record) {
		byte[] bytes = new byte[record.getShort() & 0xffff];
		record.get(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	@Test
	public void run() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		SFChannelAdapter factory = new SFChannelAdapter();
		System.out.println("== factory: id " + Long.toHexString(factory.getId()) + ", type " + factory.getType());

		SFBasicAdapterBase basic = factory.createBasicAdapter(context, context.getPackageName());
		basic.onInit(context);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		System.out.println("== onInit, then 500 ms on the main looper; music enabled: " + basic.isMusicEnabled(context));
		printLog("Purchase_");
		printLog("AuthnHelper");
		ShadowLog.clear();

		SFPayAdapter pay = factory.createPayAdapter(context, context.getPackageName());
		pay.pay(context, "1", new SFIPayResultListener() {
			public void onSuccess(String result) {
				System.out.println("   game's listener: onSuccess " + result);
			}

			public void onFailed(String result) {
				System.out.println("   game's listener: onFailed " + result);
			}
		});
		System.out.println("== pay \"1\"");
		shadowOf(Looper.getMainLooper()).idle();
		printLog("Purchase_");
		ByteBuffer record = ByteBuffer.wrap(Files.readAllBytes(new File(context.getFilesDir(), SFUtilsInterface.REPORT_STORE).toPath()));
		System.out.println("   report to the host: kind " + record.getInt() + ", length " + record.getInt() + ", host id "
				+ record.getLong() + ", point " + record.getInt() + ", version " + record.getInt() + ", channel " + string(record)
				+ ", price " + record.getInt() + ", state " + (record.getShort() & 0xffff) + ", time " + record.getLong()
				+ ", detail " + string(record));

		basic.onPause(context);
		basic.onResume(context);
		System.out.println("== onPause, onResume; analytics event log:");
		System.out.print(context.getSharedPreferences(MobileAgent_.PREFERENCES, Context.MODE_PRIVATE).getString(MobileAgent_.EVENT_LOG, ""));
		basic.onExit(context, exit -> System.out.println("== onExit: game may exit = " + exit));
		basic.onDestroy(context);
		System.out.println("== onDestroy: purchase = " + BasicAdapter.purchase);
		System.out.println("== logo adapter's animation view: "
				+ factory.createLogoAdapter(context, context.getPackageName()).getAnimationView(context, true, null));
	}
}
