package main;

import static main.GameDriver.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/**
 * Jobs J1-J6 and J41-J43: the account and the session, from the login screen.
 */
public class AccountJobsTest {
    @Before
    public void setUp() throws Exception {
        start();
    }

    @Test
    public void j1LogInShowsTheOwnGardenWithTheStatusBar() throws Exception {
        login("an", "123456");
        assertEquals("an", SkyGardenMidlet.m_myPlayerInfo.name);
        assertTrue(SkyGardenMidlet.m_myPlayerInfo.position[0] > 0);
    }
}
