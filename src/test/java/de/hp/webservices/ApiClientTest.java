package de.hp.webservices;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.hp.TestSupport;
import de.hp.modeles.login.LoginAuthentification;
import de.hp.modeles.signup.CreateUser;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void registersThenLogsInOnlyWithTheRightHash() throws Exception {
        ApiInterface api = ApiClient.getApiService();
        CreateUser created = api.createNewUser("game_register_user", "t", "anna", "s1", "hash1", "1",
                "anna@mail.example", "", "", "", "43", "", "0").execute().body();
        assertTrue(created.isErfolg());

        CreateUser again = api.createNewUser("game_register_user", "t", "anna", "s2", "hash2", "1",
                "other@mail.example", "", "", "", "43", "", "0").execute().body();
        assertFalse(again.isErfolg());
        assertNotNull(again.getFehler().getUsername());

        LoginAuthentification right = api.userAuthentification("game_login", "anna", "hash1", "s1").execute().body();
        assertTrue(right.isErfolg());
        LoginAuthentification wrong = api.userAuthentification("game_login", "anna", "nope", "s1").execute().body();
        assertFalse(wrong.isErfolg());
    }
}
