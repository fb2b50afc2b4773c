import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens the JDBC connection to the company database. Settings come from the system properties
 * db.url, db.user and db.password.
 */
public class Conexion {

    private Connection conexion;

    /**
     * Defaults point at a local MariaDB database; each system property overrides one value.
     */
    public Conexion() {
        try {
            conexion = DriverManager.getConnection(
                    System.getProperty("db.url", "jdbc:mariadb://localhost:3306/empresa"),
                    System.getProperty("db.user", "empresa"),
                    System.getProperty("db.password", "empresa"));
        } catch (SQLException e) {
            // A failure is only printed, so conexion stays null and getConnection returns null.
            e.printStackTrace();
        }
    }

    public Connection getConnection() {
        return conexion;
    }
}
