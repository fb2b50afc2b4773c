/*
 * Checks that Reportes and ReportesInventario fill the compiled report from the productos table,
 * filter its rows by the parameter they are given, and open a viewer. prepararDatos compiles the
 * report and reloads three rows before any test runs. Each test then calls CrearReporte and reads
 * the static fields jv and jprint, which the class under test sets, through reflection.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.BeforeClass;
import org.junit.Test;

public class ReportesTest {

    private static final String REPORTE = "target/productos.jasper";

    @BeforeClass
    public static void prepararDatos() throws Exception {
        // Every test loads the report from this compiled file, so compiling must happen before any
        // CrearReporte call.
        JasperCompileManager.compileReportToFile("src/test/resources/productos.jrxml", REPORTE);
        try (Statement st = new Conexion().getConnection().createStatement()) {
            // Dropping the table first lets repeated runs start from the same three rows.
            st.execute("DROP TABLE IF EXISTS productos");
            st.execute("CREATE TABLE productos (nombre VARCHAR(50), stock INT)");
            st.execute("INSERT INTO productos VALUES ('Tornillo', 10), ('Tuerca', 3), ('Arandela', 7)");
        }
    }

    private static Field campo(Class<?> clase, String nombre) throws Exception {
        Field f = clase.getDeclaredField(nombre);
        f.setAccessible(true);
        return f;
    }

    // Title of the viewer that the call opened, and the names its report holds, sorted
    private static List<String> abierto(Class<?> clase, String titulo) throws Exception {
        // The fields are static, so get takes null as the instance.
        JasperViewer jv = (JasperViewer) campo(clase, "jv").get(null);
        assertTrue(jv.isVisible());
        assertEquals(titulo, jv.getTitle());
        // Disposing the viewer stops windows from piling up across tests.
        jv.dispose();
        List<String> nombres = new ArrayList<>();
        for (JRPrintPage pagina : ((JasperPrint) campo(clase, "jprint").get(null)).getPages()) {
            for (JRPrintElement e : pagina.getElements()) {
                // The cast expects every element on the page to be a text field holding one
                // product name.
                nombres.add(((JRPrintText) e).getFullText());
            }
        }
        Collections.sort(nombres);
        return nombres;
    }

    @Test
    public void reportesFiltraPorElParametro() throws Exception {
        Reportes.CrearReporte(REPORTE, "minimo", "5");
        // With minimo 5, Tornillo (10) and Arandela (7) are kept and Tuerca (3) is filtered out.
        assertEquals(List.of("Arandela", "Tornillo"), abierto(Reportes.class, "Reporte del Modulo Clientes.!"));
    }

    @Test
    public void inventarioSinParametroUsaElDefecto() throws Exception {
        // An empty parameter name is expected to leave the report unfiltered, so all three rows
        // appear.
        ReportesInventario.CrearReporte(REPORTE, "", "0");
        assertEquals(List.of("Arandela", "Tornillo", "Tuerca"), abierto(ReportesInventario.class, "Reporte del Modulo Inventario.!"));
        // With minimo 8, only Tornillo (10) is left.
        ReportesInventario.CrearReporte(REPORTE, "minimo", "8");
        assertEquals(List.of("Tornillo"), abierto(ReportesInventario.class, "Reporte del Modulo Inventario.!"));
    }

    @Test
    public void reporteInexistenteNoAbreVisor() throws Exception {
        for (Class<?> clase : List.of(Reportes.class, ReportesInventario.class)) {
            // Clearing jv first means the null checks below show that no viewer was opened, rather
            // than passing or failing because of one left by an earlier test.
            campo(clase, "jv").set(null, null);
        }
        Reportes.CrearReporte("target/no-existe.jasper", "minimo", "1");
        ReportesInventario.CrearReporte("target/no-existe.jasper", "", "0");
        assertNull(campo(Reportes.class, "jv").get(null));
        assertNull(campo(ReportesInventario.class, "jv").get(null));
    }
}
