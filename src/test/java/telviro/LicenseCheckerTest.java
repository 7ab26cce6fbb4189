package telviro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixnerel.NativeUtility.Judge3D;
import com.tencent.map.b.a_2;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The standalone checks, called as their callers would. No key or token is made for them:
 * each is shown to refuse what it can't verify.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseCheckerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theStandaloneChecksRefuseWhatTheyCannotVerify() throws Exception {
        assertFalse(LicenseChecker.isValid());
        LicenseChecker.activate("ABCD-EFGH-IJKL");
        assertFalse(LicenseChecker.isValid());

        // A token of the right alphabet and length whose check characters don't match the serial,
        // one too short, and one with a symbol outside the alphabet (I, L, O and U are not in it).
        assertFalse(a_2.a().a("8QK2W7TZ1M", "00000000000000000000000000000"));
        assertFalse(a_2.a().a("8QK2W7TZ1M", "0000000000"));
        assertFalse(a_2.a().a("8QK2W7TZ1M", "0000000000000000000000000000U"));
        assertFalse(a_2.a().a("", "00000000000000000000000000000"));

        // The native judge (its stand-in) takes the video's thumbnail and calls it 2D.
        File video = folder.newFile("clip.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        assertEquals(0, Judge3D.judgeVideo3D(video.getAbsolutePath()));
    }
}
