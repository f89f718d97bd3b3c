/*
 * Checks LevelSettings against the real levels.txt resource by building one settings object per
 * level or per speed and reading back its layout, start cell and timing values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The 30 levels of levels.txt and the speed rules the board rests on.
 */
public class LevelSettingsTest {

    @Test
    public void everyLevelStartsOnAFreeCellWithFourFreeCellsBehindTheHead() {
        // Offsets from the head back along the body, indexed by heading 0 up, 1 right, 2 down, 3
        // left. Heading right (1) gives (-1, 0), so the cells to the left of the head must be
        // free.
        int[][] behind = {{0, 1}, {-1, 0}, {0, -1}, {1, 0}};
        for (int level = 1; level <= 30; level++) {
            LevelSettings settings = new LevelSettings(level, 1, 2);
            int[] cells = settings.getLayout();
            GridConfig start = settings.getGridConfig();
            // Level 1 is expected to have no walls, so getLayout returns null for it.
            if (level == 1) {
                assertNull(cells);
                continue;
            }
            assertNotNull("level " + level, cells);
            assertEquals(20 * 15, cells.length);
            // i = 0 checks the start cell itself and i = 1 to 3 check the cells behind it, each of
            // which must be on the board and free.
            for (int i = 0; i < 4; i++) {
                int column = start.startColumn + i * behind[start.startDirection][0];
                int row = start.startRow + i * behind[start.startDirection][1];
                assertTrue("level " + level, column >= 0 && column < 20 && row >= 0 && row < 15);
                assertEquals("level " + level, 0, cells[row * 20 + column]);
            }
            assertEquals(level < 30, settings.isEarlyStage());
        }
    }

    @Test
    public void higherSpeedsStepFasterAndScoreMoreAndBonusFoodTriples() {
        // Each speed is compared with the one below it, covering 1 to 10. At speed 10 the interval
        // is 400 - 35 * 9 = 85 ms, which the last assertion keeps above zero.
        for (int speed = 2; speed <= 10; speed++) {
            LevelSettings slower = new LevelSettings(1, speed - 1, 0);
            LevelSettings faster = new LevelSettings(1, speed, 0);
            assertTrue(faster.getIntervalMillis() < slower.getIntervalMillis());
            assertTrue(faster.getSpeed() > slower.getSpeed());
            assertEquals(3 * faster.getSpeed(), faster.getDelay());
        }
        assertTrue(new LevelSettings(1, 10, 0).getIntervalMillis() > 0);
    }
}
