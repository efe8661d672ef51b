// Android build steps that Maven has no plugin for (run by gmavenplus at generate-sources):
// AARs onto the class paths, aapt v1 over the app's and the AARs' resources, the merged manifest,
// an R class for each library package, and Robolectric's test_config.properties.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import groovy.xml.XmlParser
import groovy.xml.XmlNodePrinter

def base = project.basedir
def bd = new File(project.build.directory)
def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'
def appPackage = 'tv.dens.mobileapp'
ant.project.buildListeners.each { it.messageOutputLevel = 0 }

// 1. Each AAR: unpack once, then put its classes.jar (and libs/*.jar) on the class paths.
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
def libs = []
project.artifacts.each { a ->
    if (!a.file?.name?.endsWith('.aar')) return
    def dir = new File(bd, "aars/${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) ant.unzip(src: a.file, dest: dir)
    if (!new File(dir, 'classes.jar').exists()) ant.zip(destfile: new File(dir, 'classes.jar'), whenempty: 'create') {}
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = jarHandler
    libs << dir
}
def extraJars = libs.collectMany { d -> (new File(d, 'libs').listFiles() ?: []).findAll { it.name.endsWith('.jar') } }
if (extraJars) {
    def extras = extraJars.collect { j ->
        def x = new org.apache.maven.artifact.DefaultArtifact('aar.libs', j.parentFile.parentFile.name + '-' + j.name,
                '1', 'compile', 'jar', null, jarHandler)
        x.file = j
        x
    }
    def all = new LinkedHashSet(project.artifacts)
    all.addAll(extras)
    project.artifacts = all
}

def newest = { File f ->
    long t = f.exists() ? f.lastModified() : 0L
    if (f.isDirectory()) f.eachFileRecurse { t = Math.max(t, it.lastModified()) }
    t
}
def apk = new File(bd, 'resources.ap_')
def gen = new File(bd, 'aapt-gen')
def rOut = new File(bd, 'generated-sources/r')
// The libraries' directory names carry their versions: a library added, removed or bumped rebuilds.
def libStamp = new File(bd, 'aar-libs.txt')
def upToDate = libStamp.exists() && libStamp.text == libs*.name.join('\n') && apk.exists() && apk.lastModified() > [newest(new File(base, 'src/main/res')), newest(new File(base, 'src/main/AndroidManifest.xml')),
        newest(new File(base, 'src/main/java/tv/dens/mobileapp/R.java')), new File(base, 'build/android.groovy').lastModified()].max()

if (!upToDate) {
    // 2. Library resources, copied with what aapt v1 can't read rewritten.
    def libRes = []
    libs.each { d ->
        def res = new File(d, 'res')
        if (!res.isDirectory()) return
        def out = new File(bd, "lib-res/${d.name}")
        if (!out.exists()) {
            ant.copy(todir: out) { fileset(dir: res) }
            out.eachFileRecurse { f ->
                if (!f.name.endsWith('.xml')) return
                def t = f.getText('UTF-8')
                def t0 = t
                t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                if (f.parentFile.name.startsWith('values')) {
                    // styleables: no format on android: attributes, no attribute twice
                    t = t.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1').replaceAll(/<attr format="[^"]*" (name="android:[^"]+")/, '<attr $1')
                    t = t.replaceAll(/(?s)<declare-styleable name="[^"]+">.*?<\/declare-styleable>/) { String s ->
                        def seen = [] as Set
                        s.replaceAll(/(?s)<attr\b[^>]*?\bname="([^"]+)"[^>]*?(\/>|>.*?<\/attr>)/) { all, n, rest -> seen.add(n) ? all : '' }
                    }
                }
                int n = 0
                while (t.contains('<aapt:attr')) {
                    // inline resources go to files of their own
                    def m = t =~ /(?s)(<[A-Za-z][^<>]*?)(\s*)>(\s*)<aapt:attr name="([^"]+)">\s*(<.*?)<\/aapt:attr>/
                    if (!m.find()) break
                    def attr = m.group(4)
                    def type = attr.endsWith('animation') ? 'animator' : attr.endsWith('interpolator') ? 'interpolator' : 'drawable'
                    def name = f.name.replace('.xml', '') + "__${n++}"
                    def inner = m.group(5).trim().replaceFirst(/<([A-Za-z\-]+)/,
                            '<$1 xmlns:android="http://schemas.android.com/apk/res/android" xmlns:aapt="http://schemas.android.com/aapt"')
                    def dir = new File(out, type + (f.parentFile.name.contains('-') ? f.parentFile.name.substring(f.parentFile.name.indexOf('-')) : ''))
                    dir.mkdirs()
                    new File(dir, name + '.xml').setText(inner, 'UTF-8')
                    t = t.substring(0, m.start()) + m.group(1) + " ${attr}=\"@${type}/${name}\">" + t.substring(m.end())
                }
                if (t != t0) f.setText(t, 'UTF-8')
            }
        }
        libRes << out
    }

    // Every @id/x that any layout uses is declared, since aapt v1 wants it declared before use.
    def ids = [] as Set
    (libRes + [new File(base, 'src/main/res')]).each { r ->
        r.eachFileRecurse { f -> if (f.name.endsWith('.xml')) (f.getText('UTF-8') =~ /@\+?id\/([A-Za-z0-9_.]+)/).each { ids << it[1] } }
    }
    def idsDir = new File(bd, 'ids-res/values')
    idsDir.mkdirs()
    new File(idsDir, 'ids.xml').setText('<resources>\n' + ids.collect { "<item type=\"id\" name=\"$it\"/>" }.join('\n') + '\n</resources>\n', 'UTF-8')

    // 3. The app's resources with public.xml pinning each name R.java gives that they define.
    def appRes = new File(bd, 'app-res')
    ant.delete(dir: appRes)
    ant.copy(todir: appRes) { fileset(dir: new File(base, 'src/main/res')) }
    def defined = [:].withDefault { [:] }   // type -> R name -> resource name
    appRes.eachDir { dir ->
        def type = dir.name.split('-')[0]
        dir.eachFile { f ->
            if (type != 'values') defined[type][f.name.replaceFirst(/\..*$/, '')] = f.name.replaceFirst(/\..*$/, '')
            if (!f.name.endsWith('.xml')) return
            def t = f.getText('UTF-8')
            (t =~ /@\+id\/([A-Za-z0-9_]+)/).each { defined['id'][it[1]] = it[1] }
            if (type == 'values') {
                (t =~ /<(string|color|style|dimen|bool|integer|string-array|integer-array|array|drawable|item type="id")\s+name="([^"]+)"/).each {
                    def ty = it[1] == 'item type="id"' ? 'id' : it[1].endsWith('array') ? 'array' : it[1]
                    defined[ty][it[2].replace('.', '_')] = it[2]
                }
            }
        }
    }
    def publics = []
    def rJava = new File(base, 'src/main/java/tv/dens/mobileapp/R.java').getText('UTF-8')
    (rJava =~ /(?s)public static final class (\w+) \{(.*?)\n    \}/).each { all, type, body ->
        if (type == 'anim' || type == 'styleable' || type == 'attr') return
        (body =~ /public static int (\w+) = (0x[0-9a-fA-F]+);/).each { a2, name, value ->
            if (defined[type][name] != null) publics << "<public type=\"$type\" name=\"${defined[type][name]}\" id=\"$value\"/>"
        }
    }
    new File(appRes, 'values').mkdirs()
    new File(appRes, 'values/public.xml').setText('<resources>\n' + publics.join('\n') + '\n</resources>\n', 'UTF-8')

    // 4. The merged manifest: the app's, with the libraries' permissions and <application> children.
    def parser = { new XmlParser(false, false) }
    def app = parser().parse(new File(base, 'src/main/AndroidManifest.xml'))
    def appNode = app.application[0]
    def byName = [:]
    appNode.children().each { if (it.attribute('android:name')) byName[it.name() + it.attribute('android:name')] = it }
    def perms = app.'uses-permission'.collect { it.attribute('android:name') } as Set
    libs.each { d ->
        def mf = new File(d, 'AndroidManifest.xml')
        def m = parser().parse(mf)
        def pkg = m.attribute('package')
        def fix = { node ->
            node.attributes().keySet().findAll { it.startsWith('tools:') }.each { node.attributes().remove(it) }
            node.attributes().each { k, v ->
                if (v instanceof String) {
                    v = v.replace('${applicationId}', appPackage)
                    if (k == 'android:name' && v.startsWith('.')) v = pkg + v
                    node.attributes()[k] = v
                }
            }
        }
        m.'uses-permission'.each { p ->
            fix(p)
            if (perms.add(p.attribute('android:name'))) app.children().add(0, p)
        }
        m.application.each { la ->
            la.children().each { c ->
                c.depthFirst().each { if (it instanceof Node) fix(it) }
                def key = c.name() + c.attribute('android:name')
                if (byName[key] == null) { byName[key] = c; appNode.append(c) }
                else c.children().each { ch ->
                    if (!byName[key].children().any { it instanceof Node && it.attributes() == ch.attributes() }) byName[key].append(ch)
                }
            }
        }
    }
    def mfDir = new File(bd, 'manifest')
    mfDir.mkdirs()
    new File(mfDir, 'AndroidManifest.xml').withWriter('UTF-8') { w ->
        w.write('<?xml version="1.0" encoding="utf-8"?>\n')
        new XmlNodePrinter(new PrintWriter(w)).print(app)
    }

    // 5. aapt v1: one resource package; its R is read for the values, not compiled.
    ant.delete(dir: gen)
    gen.mkdirs()
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', new File(mfDir, 'AndroidManifest.xml').path,
               '-I', frameworkRes, '-S', appRes.path] + libRes.collectMany { ['-S', it.path] } +
            ['-S', idsDir.parentFile.path, '-J', gen.path, '-F', apk.path]
    def p = cmd.execute()
    def err = new StringBuffer()
    p.consumeProcessErrorStream(err)
    p.inputStream.text
    if (p.waitFor() != 0) {
        apk.delete()
        throw new RuntimeException('aapt failed:\n' + err.readLines().findAll { !it.contains('nothing matches overlay') }.join('\n'))
    }

    // 6. An R class for each library package: the symbols of its R.txt, the values of the table.
    def table = [:].withDefault { [:] }
    def rGen = new File(gen, appPackage.replace('.', '/') + '/R.java').getText('UTF-8')
    (rGen =~ /(?s)public static final class (\w+) \{(.*?)\n    \}/).each { all, type, body ->
        (body =~ /(?s)public static final int\[\] (\w+)\s*=\s*\{(.*?)\};/).each { a2, n, v -> table[type][n] = '{' + v.replaceAll(/\s+/, ' ').trim() + '}' }
        (body =~ /public static final int (\w+)\s*=\s*([^;]+);/).each { a2, n, v -> table[type][n] = v }
    }
    def symbols = [:].withDefault { [:].withDefault { [:] } }   // package -> type -> name -> [array?, value]
    libs.each { d ->
        def rTxt = new File(d, 'R.txt')
        if (!rTxt.exists()) return
        def pkg = new XmlParser(false, false).parse(new File(d, 'AndroidManifest.xml')).attribute('package')
        rTxt.eachLine { line ->
            def m = line =~ /^(int\[\]|int) (\w+) (\w+) (.*)$/
            if (!m.matches()) return
            def v = table[m.group(2)][m.group(3)] ?: m.group(4).trim()
            symbols[pkg][m.group(2)][m.group(3)] = [m.group(1), v]
        }
    }
    ant.delete(dir: rOut)
    symbols.each { pkg, types ->
        def sb = new StringBuilder("package $pkg;\n\npublic final class R {\n")
        types.each { type, names ->
            sb << "    public static final class $type {\n"
            names.each { n, tv -> sb << "        public static ${tv[0]} $n = ${tv[1]};\n" }
            sb << "    }\n"
        }
        sb << "}\n"
        def f = new File(rOut, pkg.replace('.', '/') + '/R.java')
        f.parentFile.mkdirs()
        f.setText(sb.toString(), 'UTF-8')
    }
    libStamp.text = libs*.name.join('\n')
}
project.addCompileSourceRoot(rOut.path)

// 7. Where Robolectric finds the manifest and the resources.
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${new File(bd, 'manifest/AndroidManifest.xml').path}\n" +
        "android_resource_apk=${apk.path}\nandroid_custom_package=$appPackage\n"
