# Run by Maven (pom.xml) after it copies the AARs to target/aar: Debian's aapt makes the R classes of the
# app and of each AAR, and target/resources.apk for Robolectric; each AAR's classes go to target/classes
# (target/test-classes for those that Robolectric brings), where javac and the tests find them.
set -e
cd target/aar
res=() pkgs=()
for aar in *.aar; do
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    [ -d "$dir/res" ] && res+=(-S "$PWD/$dir/res")
    [ -s "$dir/R.txt" ] && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
    case $dir in monitor-*|espresso-*) out=../test-classes ;; *) out=../classes ;; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $out
done
cd ../..
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J target/generated-sources/r -F target/resources.apk > >(grep -v "nothing matches overlay")
# The first commit's own Manifest class stays the one compiled.
find target/generated-sources/r -name Manifest.java -delete
