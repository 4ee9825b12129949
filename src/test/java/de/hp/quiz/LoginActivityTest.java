package de.hp.quiz;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.hp.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void logsInAndOpensTheMainScreen() throws Exception {
        TestSupport.startServer();
        TestSupport.register("bert", "geheim1");
        assertEquals(MainActivity.class.getName(),
                TestSupport.logIn("bert", "geheim1").getComponent().getClassName());
    }
}
